package com.oblanor.investment.webapp.ui.realdata;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.webapp.bean.RealDataBean;
import com.oblanor.investment.webapp.info.RealDataInfo;

public interface RealDataContract {

    interface RealDataView extends BaseContract.RequestView {
        /**
         * Fills the form with the data saved on the server.
         */
        void showRealData(RealDataBean realData);

        /**
         * The SMS code was sent: the send-code view counts down.
         */
        void startCountDown();

        /**
         * The data was accepted by the server.
         */
        void closePage();
    }

    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        void submitRealData(RealDataInfo realDataInfo);

        void sendSmsCode(String phoneNo);

        /**
         * Checks the form's texts, then submits them as a RealDataInfo.
         */
        void submitForm(String houseAddress, String residenceArea,
                        String companyName, String contact1Phone, String contact1Name,
                        String contact1Relation, String contact2Phone, String contact2Name,
                        String contact2Relation, String userName, String userPhone,
                        String maritalStatus, String smsCode);

        void loadRealData();
    }
}
