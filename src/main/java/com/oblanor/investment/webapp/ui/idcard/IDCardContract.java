package com.oblanor.investment.webapp.ui.idcard;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.webapp.info.IDCardDetectModel;

import java.io.File;

/**
 * Contract between the ID card screen and its presenter.
 */
public interface IDCardContract {

    /**
     * The presenter reports results through these calls and through the inherited listener calls.
     */
    interface View extends BaseContract.RequestView {
        void onAuthSuccess();

        /**
         * Receives the data string from loadOcrParams, and only when that request succeeds.
         */
        void onOcrParamsLoaded(String spParams);
    }

    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        /**
         * 上传图片
         *
         * @param backInfo  身份证识别信息反面
         * @param frontInfo 身份证识别信息正面
         * @param compare   对比信息
         * @param edit   编辑后信息
         * @param files     file
         */
        void uploadImages(IDCardDetectModel.BackInfo backInfo, IDCardDetectModel.FrontInfo frontInfo, IDCardDetectModel.Compare compare, IDCardDetectModel.EditResult edit, File... files);

        /**
         * 上传信息
         *
         * @param backInfo      身份证识别信息反面
         * @param frontInfo     身份证识别信息正面
         * @param compare       对比信息
         * @param edit       编辑后信息
         * @param frontImgUrl   身份证识别图正面
         * @param backImgUrl    身份证识别图反面
         */
        void submitAuthInfo(IDCardDetectModel.BackInfo backInfo, IDCardDetectModel.FrontInfo frontInfo, IDCardDetectModel.Compare compare, IDCardDetectModel.EditResult edit, String frontImgUrl, String backImgUrl);

        /**
         * A failed request reaches the view through onRetry. An unsuccessful reply is ignored.
         */
        void loadOcrParams();
    }

}
