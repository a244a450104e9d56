package com.oblanor.investment.ui.login.register;

import com.oblanor.investment.base.BaseContract;
import com.oblanor.investment.utils.SPManager;

/**
 * The presenter drives every View call. Loading and toast feedback come through the inherited
 * RequestView methods.
 */
public interface RegisterContract {
    /**
     * login view
     */
    interface View extends BaseContract.RequestView {
        //设置禁用注册按钮
        void setRegisterEnabled(boolean enabled);

        //开启倒计时
        void startCountdown();

        //登入成功
        void onLoginSuccess();
    }

    /**
     * login presenter
     */
    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        //请求验证码
        void requestVerificationCode(String mobile);

        //注册
        void register(SPManager spManager);

        //登入
        void login(SPManager spManager);

        //老用户登入
        void loginOldUser(SPManager spManager);

        //判断是否为老用户
        void checkOldUser(String mobile);

    }
}
