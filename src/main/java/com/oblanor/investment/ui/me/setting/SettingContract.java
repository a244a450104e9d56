package com.oblanor.investment.ui.me.setting;

import com.oblanor.investment.bean.UpdateApkBean;
import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.utils.SPManager;

public interface SettingContract {

    /**
     * The presenter also serves as a result callback typed by the view.
     */
    interface SettingPresenterContract<T> extends BaseContract.RequestPresenter<T> {
        void updateSwitchStatus(SPManager spManager);

        void checkUpdate(int versionCode, String versionName);
    }

    /**
     * Besides these, the view gets the request callbacks used for loading, retry and error text.
     */
    interface SettingViewContract extends BaseContract.RequestView{
        void onSwitchSuccess();

        void onSwitchFail();

        void showUpdate(UpdateApkBean updateApkBean);
    }
}
