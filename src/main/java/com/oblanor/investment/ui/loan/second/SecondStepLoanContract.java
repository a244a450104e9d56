package com.oblanor.investment.ui.loan.second;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.info.PickerInfo;
import com.oblanor.investment.utils.SPManager;

import java.util.List;

/**
 * Pairs the step-two screen with its presenter. The view side extends RequestView, and the
 * fragment uses its onFinish, onRetry, onClose and onUrlChanged to open and close the loading
 * dialog and show messages. The presenter receives the labels as displayed. Job values travel
 * between view and storage as "work" or "business", but are sent to the server as codes 1 or 2.
 */
public interface SecondStepLoanContract {

    //页面交互
    interface ViewContract extends BaseContract.RequestView {
        /**
         * 进入第三步
         *
         * @param workType 工作类型
         */
        void navigateToThirdStep(String workType);

        /**
         * 前往年龄不足提示页
         */
        void navigateToTooYoungTip();

        /**
         * 填写工作类型&工作城市
         *
         * @param workType 工作类型
         * @param workCity 工作城市
         */
        void fillWorkInfo(String workType, String workCity);

        /**
         * 填写姓名身份证号
         *
         * @param name   姓名
         * @param idCard 身份证号
         */
        void fillNameAndIdCard(String name, String idCard);

        /**
         * 记录填写的贷款第二页信息
         *
         * @param idCard   身份证号
         * @param workType 工作类型
         * @param name     姓名
         * @param workCity 工作城市
         */
        void saveFormAndProceed(String idCard, String workType, String name, String workCity);
    }

    //主控制器
    interface PresenterContract<T> extends BaseContract.RequestPresenter<T> {
        /**
         * 主动提交数据
         *
         * @param id           申请ID
         * @param name         姓名
         * @param idNumber     身份证号
         * @param job          第一选择-工作类型
         * @param workCityFull 第二选择-工作城市
         */
        void submitInfo(int id, String name, String idNumber, String job, String workCityFull);

        /**
         * 载入本地数据
         *
         * @param spManager sp工具
         */
        void loadSavedInfo(SPManager spManager);

        /**
         * 缓存更新后的pickerList
         *
         * @param pickerList 选择器列表
         * @param spManager  sp工具
         * @param workType   工作类型
         * @param workCity   工作城市
         */
        void savePickerList(List<PickerInfo> pickerList, SPManager spManager, String workType, String workCity);
    }
}
