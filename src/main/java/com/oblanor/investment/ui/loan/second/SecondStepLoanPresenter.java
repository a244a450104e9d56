/*
 * Validates and submits the step-two form, restores saved input, and updates the cached picker
 * list. submitInfo turns displayed labels into server values (job code 1 or 2, city split into
 * province and city) and only then calls doSubmit. doSubmit reports loading and results back to
 * the view. A 200 response navigates on and has the view save the form, which in turn calls
 * savePickerList; the view shown in the fragment then reloads that cached list next time.
 */
package com.oblanor.investment.ui.loan.second;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.base.RxPresenter;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.info.PickerInfo;
import com.oblanor.investment.info.SecondStepInfo;
import com.oblanor.investment.net.retrofit.NoNetworkException;
import com.oblanor.investment.utils.GsonUtil;
import com.oblanor.investment.utils.SPManager;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import javax.inject.Inject;

/**
 * 主体的控制器实现
 */

public class SecondStepLoanPresenter extends RxPresenter<SecondStepLoanContract.ViewContract>
        implements SecondStepLoanContract.PresenterContract<SecondStepLoanContract.ViewContract> {

    private ApiClient apiService;

    @Inject
    SecondStepLoanPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    /**
     * 提交数据至服务器
     *
     * @param id            id
     * @param idNumber      身份证号
     * @param job           工作类型,0工作类型,1上班,2做生意
     * @param name          姓名
     * @param workCity      工作城市
     * @param workProvince  工作省份
     * @param workType      工作类型
     * @param workCityFull  工作城市
     */
    private void doSubmit(int id,
                          final String idNumber,
                          int job,
                          final String name,
                          String workCity,
                          String workProvince,
                          final String workType,
                          final String workCityFull) {
        // The view's onFinish shows the loading dialog; every result path below closes it again
        // through onClose or onRetry.
        view.onFinish();

        SecondStepInfo secondStepInfo = new SecondStepInfo();
        secondStepInfo.setId(id);
        secondStepInfo.setIdNumber(idNumber);
        secondStepInfo.setJob(job);
        secondStepInfo.setName(name);
        secondStepInfo.setWorkCity(workCity);
        secondStepInfo.setWorkProvince(workProvince);

        // The request is registered with addDisposable so the presenter's disposal can cancel it.
        addDisposable(apiService.submitSecondStep(secondStepInfo)
                .subscribeWith(new DisposableObserver<HttpBean>() {
                    @Override
                    public void onNext(@NonNull HttpBean httpBean) {
                        //处理返回结果
                        handleResult(httpBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);

                        //4. 异常
                        view.onRetry();
                        // Only a missing network produces a toast; any other error is just logged
                        // after the dialog closes.
                        if (e instanceof NoNetworkException) {
                            view.onUrlChanged("网络连接失败，请检查您的网络");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResult(@NonNull HttpBean response) {
                        //2. 结束
                        view.onClose();
                        // 200 means success and 1024 means the applicant is too young; any other
                        // code shows the server's own message.
                        if (response.getResultCode() == 200) {
                            //3. 成功-进入下一页
                            view.navigateToThirdStep(workType);
                            view.saveFormAndProceed(idNumber, workType, name, workCityFull);
                        } else {
                            //3. 年龄不足-进入提示页
                            if (response.getResultCode() == 1024) {
                                view.navigateToTooYoungTip();
                            } else {
                                view.onUrlChanged(response.getResultMessage());
                            }
                        }
                    }
                }));
    }

    /**
     * 主动提交数据
     *
     * @param name         姓名
     * @param id           申请ID
     * @param idNumber     身份证号
     * @param jobLabel     第一选择-工作类型*
     * @param workCityFull 第二选择-工作城市
     */
    @Override
    public void submitInfo(int id, String name, String idNumber, String jobLabel, String workCityFull) {
        //工作类型
        int job = jobToCode(jobLabel);

        //工作城市
        String workCity = "";
        String workProvince = "";
        if (!workCityFull.equals("工作城市")) {
            // For the picker text "浙江 杭州", lastIndexOf gives 2, so the city is "杭州" after removing
            // the leading space and the province is "浙江". The text needs at least one space, which
            // the address picker's "province city" format supplies.
            workCity = workCityFull.substring(workCityFull.lastIndexOf(" "), workCityFull.length()).replaceAll(" ", "");
            workProvince = workCityFull.substring(0, workCityFull.lastIndexOf(" ")).replaceAll(" ", "");
        }

        //当前工作类型
        String workType = "";
        if (!"".equals("工作类型")) {
            // 上班 maps to work and every other label, 做生意 included, to business; an unpicked label
            // is still stopped by the job check below.
            workType = (jobLabel.equals("上班") ? "work" : "business");
        }

        //判断输入框不为空, 开始提交
        if (!name.equals("") && !idNumber.equals("") && (job != 0) && !workCity.equals("")) {
            doSubmit(id, idNumber, job, name, workCity, workProvince, workType, workCityFull);
        } else {
            view.onUrlChanged("信息填写不完整，请完善个人信息");
        }
    }

    /**
     * 工作类型转换
     *
     * @param job 标签
     * @return int工作类型
     */
    private int jobToCode(String job) {
        // The case strings must match the labels offered by the fragment's work type picker.
        switch (job) {
            case "上班":
                return 1;

            case "做生意":
                return 2;

            default:
                return 0;
        }
    }

    /**
     * 载入本地数据
     *
     * @param spManager sp工具
     */
    @Override
    public void loadSavedInfo(SPManager spManager) {
        String idNumber = (String) spManager.getUidOrderData("id_card", "");
        String chooseName = (String) spManager.getUidOrderData("name", "");
        String workcity = (String) spManager.getUidOrderData("workCity", "");
        String jobType = (String) spManager.getUidOrderData("work_type", "");

        //填写工作城市和工作类型
        if (!workcity.equals("") && !jobType.equals("")) {
            view.fillWorkInfo(jobType, workcity);
        }
        //填入姓名和身份证号
        view.fillNameAndIdCard(chooseName, idNumber);
    }

    /**
     * 更新并缓存选择器列表
     *
     * @param pickerList 选择器列表
     * @param spManager  sp工具
     * @param workType   工作类型
     * @param workCity   工作城市
     */
    @Override
    public void savePickerList(List<PickerInfo> pickerList, SPManager spManager, String workType, String workCity) {
        //workCity和job数据预处理
        for (int i = 0; i < pickerList.size(); i++) {
            PickerInfo info = pickerList.get(i);

            //1.修改默认查询值
            if (info.getKey().equals("workCity")) {
                //未改
                if (info.getItemKey().equals(info.getItemDefaultValue())) {
                    info.setItemDefaultValue(workCity);
                    pickerList.set(i, info);
                }
            } else if (info.getKey().equals("job")) {
                //未改
                if (info.getItemKey().equals(info.getItemDefaultValue())) {
                    // The default is set to the label, 上班 or 做生意, not to the stored work or
                    // business code.
                    info.setItemDefaultValue(codeToJobLabel(workType));
                    pickerList.set(i, info);
                }
            }
        }

        //缓存新数据
        spManager.putUidOrderData("large_old_picker_list", GsonUtil.toJson(pickerList));
    }

    /**
     * Inverse of the label-to-code step in submitInfo; kept package-private so the fragment can
     * call it when it restores the work type.
     */
    String codeToJobLabel(String workType) {
        switch (workType) {
            case "work":
                return "上班";

            case "business":
                return "做生意";

            default:
                return "工作类型";
        }
    }
}
