/*
 * Password step of the login. The screen reuses the phone-entry layout, shows the stored phone
 * number, and sends each password edit to InPasswordPresenter, which enables or disables the login
 * button. The login tap passes the current location to the presenter, which checks its inputs and
 * logs in; on success the activity posts a LoginEvent and finishes every activity in the shared
 * stack. The presenter is injected in attachPresenter, attached in initListener and detached in
 * onDestroy, and the view callbacks map progress to a loading dialog and messages to a toast.
 */
package com.oblanor.investment.webapp.ui.inpassword;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BasePayLoanActivity;
import com.oblanor.investment.di.PayLoanAppComponent;
import com.oblanor.investment.di.DaggerWebLoanComponent;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.SPUtils;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.webapp.eventbus.LoginEvent;
import com.oblanor.investment.webapp.ui.forgetpwd.ForgetPwdActivity;
import com.oblanor.investment.widget.AutoEditText;

import java.util.List;

import javax.inject.Inject;

public class InPasswordActivity extends BasePayLoanActivity implements InPasswordContract.View {


    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.iv_phone)
    ImageView mIvPhone;
    @Bind(R.id.aet_in_phone)
    AutoEditText mAetInPhone;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @Bind(R.id.tv_main_title_back)
    TextView mTvMainTitleBack;
    @Bind(R.id.main_title_text)
    TextView mMainTitleText;
    @Inject
    InPasswordPresenter presenter;
    private String phone;

    public static void start(Context context) {
        Intent intent = new Intent(context, InPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void attachPresenter(PayLoanAppComponent appComponent) {
        // Fills the injected presenter field through the web-loan component built on the app
        // component.
        DaggerWebLoanComponent.builder().appComponent(appComponent).build().injectInPasswordActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_phone;
    }


    @Override
    public void initTitleBar() {
        mMainTitleText.setText(getString(R.string.password));
    }

    @Override
    public void initData() {
        // Version and phone come from local storage and go to the presenter, which refuses to log
        // in while either is empty.
        String version = (String) SPUtils.get(this, "app", "", "webapp");
        phone = (String) spManager.getWebAppMobile("mobilePhone", "");
        presenter.setAccount(version, phone);
        // Location is requested as the screen opens, since the presenter rejects a login while
        // latitude or longitude is zero.
        startLocation();
        // Registers this screen in the activity stack used by the back action and by
        // onLoginSuccess.
        addActivity(this);
    }


    @Override
    public void initListener() {
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews();
        addInputListener();
    }

    private void initViews() {
        mTvPhone.setVisibility(View.VISIBLE);
        mTvPhone.setText(Helper.getStarMobile(phone));
        mIvPhone.setImageResource(R.mipmap.webapp_password);
        mAetInPhone.setHint(getString(R.string.in_password));
        mBtnNext.setText(getString(R.string.login));
        mTvForgetPassword.setVisibility(View.VISIBLE);
        // The field is set to plain text input, then given AutoEditText's password type with the
        // two eye icons.
        mAetInPhone.setInputType(InputType.TYPE_CLASS_TEXT);
        mAetInPhone.setType("password");
        mAetInPhone.setHidePwdIcon(R.mipmap.eye_close);
        mAetInPhone.setShowPwdIcon(R.mipmap.eye_open);
    }


    private void addInputListener() {
        mAetInPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit passes the full text on; an empty field disables the login button.
                presenter.setPassword(s.toString());
            }
        });
    }


    @OnClick({R.id.btn_next, R.id.tv_forget_password, R.id.tv_main_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                submitLogin();
                break;
            case R.id.tv_forget_password:
                ForgetPwdActivity.start(this);
                break;
            case R.id.tv_main_title_back:
                finish();
                // After finishing, this screen's entry is taken off the activity stack.
                List<Activity> stackList = getActivityStack();
                if (stackList != null && stackList.size() > 0) {
                    stackList.remove(this);
                }
                break;
        }
    }

    //提交信息
    private void submitLogin() {
        // A zero coordinate starts location again, but the current values are still sent. For
        // example, latitude 0 reaches validateAndLogin, the user sees the location message and
        // must tap again.
        if (latitude == 0 || longitude == 0) {
            startLocation();
        }
        presenter.setLocation(latitude, longitude);
        presenter.validateAndLogin(spManager);
    }


    @Override
    public void setNextButtonEnabled(boolean enabled) {
        mBtnNext.setEnabled(enabled);
    }

    @Override
    public void onLoginSuccess() {
        // Reads the token the presenter stored just before calling this method, together with the
        // stored device id, for the LoginEvent.
        String accessToken = (String) spManager.getPayLoanAccessToken("");
        String deviceId = (String) SPUtils.get(this, "deviceId", "", "webapp");
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(accessToken, deviceId));
        List<Activity> stackList = getActivityStack();
        if (stackList != null && stackList.size() > 0) {
            // Finishes every activity in the stack, including this one added in initData, so the
            // whole login flow closes.
            for (int i = 0; i < stackList.size(); i++) {
                stackList.get(i).finish();
            }
        }
    }

    @Override
    public void onRetry() {
        // Both the error path and normal completion only hide the loading dialog; messages arrive
        // separately through onUrlChanged.
        dismissLoadingDialog();
    }

    @Override
    public void onClose() {
        dismissLoadingDialog();
    }

    @Override
    public void onUrlChanged(String msg) {
        ToastUtils.showSingleToast(msg);
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches the view from the presenter and stops the location updates started in
            // initData and submitLogin.
            presenter.detachView();
        }
        stopLocation();
    }
}
