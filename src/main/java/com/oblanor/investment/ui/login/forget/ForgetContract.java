package com.oblanor.investment.ui.login.forget;

import com.oblanor.investment.base.BaseContract;

/**
 * 忘记密码
 */

public interface ForgetContract {
    /**
     * ForgetFragment implements this; the loading and message callbacks come from
     * RequestView.
     */
    interface View extends BaseContract.RequestView {

        /**
         * 设置按钮是否可用
         */
        void setButtonEnabled(boolean enabled);

        /**
         * 返回上一页
         */
        void goBack();

        /**
         * 开启倒计时
         */
        void startCountdown();
    }

    /**
     * ForgetPresenter implements these actions; it gets its view through RequestPresenter.
     */
    interface Presenter<T> extends BaseContract.RequestPresenter<T> {
        /**
         * 修改密码
         */
        void resetPassword();

        /**
         * 发送验证码
         */
        void sendVerificationCode();
    }
}
