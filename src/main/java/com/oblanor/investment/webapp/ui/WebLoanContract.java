package com.oblanor.investment.webapp.ui;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.utils.SPManager;
import com.oblanor.investment.webapp.bean.FaceBean;
import com.oblanor.investment.webapp.info.ContactPersonInfo;
import com.oblanor.investment.webapp.info.FaceAuthInfo;

import java.util.List;

/**
 * Contract of the web-loan page and WebAppPresenter, which routes the page's mxq:// links.
 */
public interface WebLoanContract {

    interface View extends BaseContract.RequestView {
        /**
         * mxq://loginOut
         */
        void clearAccessToken();

        /**
         * mxq://refreshToken
         */
        void refreshAccessToken();

        /**
         * mxq://faceRecognition, with the face parameters from the server.
         */
        void startFaceAuth(FaceBean faceBean);

        /**
         * mxq://realInformation
         */
        void openRealData();

        /**
         * mxq://realName
         */
        void openIdCardCheck();

        /**
         * mxq://login, and a refresh token the server no longer accepts.
         */
        void openLogin();

        /**
         * mxq://mobileAddress
         */
        void requestContactsPermission();

        /**
         * Any other link.
         */
        void openUrl(String url);

        void onTokenRefreshed(String accessToken);

        void onContactsUploaded();

        void onContactsEmpty();

        void onAppVersionLoaded(String newVersion);
    }

    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        void handleUrl(String url);

        void registerDevice(SPManager spManager);

        void submitFaceAuth(FaceAuthInfo faceAuthInfo);

        void refreshAccessToken(SPManager spManager, String refreshToken);

        void uploadContacts(List<ContactPersonInfo> list);

        void loadAppVersion(SPManager spManager);
    }
}
