package com.oblanor.investment.webapp.ui.forgetpwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.di.PayLoanAppComponent;
import com.oblanor.investment.di.DaggerWebLoanComponent;
import com.oblanor.investment.base.BasePayLoanActivity;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.SPUtils;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.webapp.eventbus.LoginEvent;
import com.oblanor.investment.widget.AutoEditText;
import com.oblanor.investment.widget.TimeCount;

import java.util.List;

import javax.inject.Inject;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BasePayLoanActivity implements
        ForgetPwdContract.View {


    @Bind(R.id.main_title_text)
    TextView mMainTitleText;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.aet_in_msg_code)
    AutoEditText mAetInMsgCode;
    @Bind(R.id.tv_auth_code)
    TextView mTvAuthCode;
    @Bind(R.id.aet_in_new_pwd)
    AutoEditText mAetInNewPwd;
    @Bind(R.id.btn_auth_text)
    Button mBtnAuthText;
    @Bind(R.id.cb_select_agreement)
    CheckBox mCbSelectAgreement;
    @Bind(R.id.tv_agreement_intro)
    TextView mTvAgreementIntro;

    @Inject
    ForgetPwdPresenter presenter;
    private String phoneNumber;

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void attachPresenter(PayLoanAppComponent appComponent) {
        DaggerWebLoanComponent.builder().appComponent(appComponent)
                .build().injectForgetPwdActivity(this);
    }

    @Override
    public void initTitleBar() {
        mMainTitleText.setText(getString(R.string.forget_pwd));
    }

    /**
     * The activity registers itself on the shared activity stack, which onLoginSuccess later
     * finishes in full.
     */
    @Override
    public void initData() {
        startLocation();
        addActivity(this);
    }

    @Override
    public void initListener() {

        // Attaches this activity as the presenter's result view. It must run before the watchers
        // below forward input to the presenter.
        if (presenter != null) {
            presenter.attachView(this);
        }

        initInputFields();
        addTextWatchers();
    }

    private void initInputFields() {
        mAetInNewPwd.setHint(getString(R.string.in_new_password));
        mCbSelectAgreement.setVisibility(View.GONE);
        mTvAgreementIntro.setVisibility(View.GONE);
        // 手机号
        phoneNumber = (String) spManager.getWebAppMobile("mobilePhone", "");
        mTvPhone.setText(Helper.getStarMobile(phoneNumber));

        mBtnAuthText.setText(getString(R.string.sure_and_login));
    }

    private void addTextWatchers() {
        mAetInMsgCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onCodeInput(s.toString());
            }
        });

        mAetInNewPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onPasswordInput(s.toString());
            }
        });
    }

    @OnClick({R.id.tv_auth_code, R.id.btn_auth_text, R.id.tv_main_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_auth_code: //验证码
                presenter.sendSmsCode(phoneNumber);
                break;
            case R.id.btn_auth_text: //确定并登录
                presenter.checkAndResetPassword(phoneNumber);
                break;
            case R.id.tv_main_title_back:
                finish();
                List<Activity> activityList = getActivityStack();
                // After finishing, this screen's entry is taken off the activity stack.
                if (activityList != null && activityList.size() > 0) {
                    activityList.remove(this);
                }
                break;
        }
    }

    @Override
    public void startCountDown() {
        dismissLoadingDialog();
        // Starts a TimeCount of 60 on the code link once the loading dialog is dismissed.
        new TimeCount(60L, mTvAuthCode).start();
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        mBtnAuthText.setEnabled(enabled);
    }

    @Override
    public void onPasswordReset() {
        // Reads the version saved by WebAppPresenter.loadAppVersion, or "" if it was never stored.
        String appVersion = (String) SPUtils.get(this, "app", "", "webapp");
        // A zero coordinate only restarts location. The login below still runs at once with the
        // current values.
        if (latitude == 0 || longitude == 0) {
            startLocation();
        }
        presenter.loginWithLocation(spManager, latitude, longitude, appVersion);
    }

    @Override
    public void onLoginSuccess() {
        /*修改成功，返回登录页面*/
        dismissLoadingDialog();
        String token = (String) spManager.getPayLoanAccessToken("");
        String deviceId = (String) SPUtils.get(this, "deviceId", "", "webapp");
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(token, deviceId));

        // Finishes every activity on the stack, this one included, because initData added it.
        List<Activity> activityList = getActivityStack();
        if (activityList != null && activityList.size() > 0) {
            for (int i = 0; i < activityList.size(); i++) {
                activityList.get(i).finish();
            }
        }
    }

    @Override
    public void onRetry() {
        dismissLoadingDialog();
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onUrlChanged(String msg) {
        dismissLoadingDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before location updates are stopped.
        if (presenter != null) {
            presenter.detachView();
        }
        stopLocation();
    }
}
