/*
 * Screen where the user enters the account password, a new mobile number and a verification code
 * to change the bound number. Text watchers push every edit into the injected presenter, which
 * answers with setConfirmEnabled. Clicks on back, get-code and confirm go through onViewClicked to
 * the presenter's validate methods. The presenter reports back through closePage, startCountDown,
 * onRetry, onClose and onUrlChanged, and the last three also close the loading dialog opened on
 * confirm.
 */
package com.oblanor.investment.ui.me.setting.alert.phone;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.AppConstants;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.utils.CommonDataUtils;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.widget.AutoEditText;
import com.oblanor.investment.widget.TimeCount;

import javax.inject.Inject;

/**
 * Screen for changing the bound mobile number. It is the view that AlertPhonePresenter drives
 * through the AlertPhoneContract.View callbacks.
 */
public class AlertPhoneActivity extends BaseActivity implements AlertPhoneContract.View {

    /**
     * Launches the screen with a bare Intent and no extras, so all input comes from the user and
     * from stored preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AlertPhoneActivity.class);
        context.startActivity(intent);
    }

    /* class members ------------------------------------------------------------------------*/

    @Bind(R.id.tv_hello_user)
    TextView mTvHelloUser;
    @Bind(R.id.aet_in_old_pwd)
    AutoEditText mAetInOldPwd;
    @Bind(R.id.et_in_new_phone)
    EditText mEtInNewPhone;
    @Bind(R.id.et_in_auth_code)
    EditText mEtInAuthCode;
    @Bind(R.id.tv_get_auth_code)
    TextView mTvGetAuthCode;
    @Bind(R.id.btn_alert_no)
    Button mBtnAlertNo;
    /**
     * Filled by injection in attachPresenter, not by ButterKnife; every click and text change
     * below calls into it.
     */
    @Inject
    AlertPhonePresenter presenter;

    /* class override -----------------------------------------------------------------------*/

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_no;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        // Fills presenter and the BaseActivity members. This must run before initData, which calls
        // presenter.attachView(this).
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initToolbar() {
        titleText.setText("变更手机号");
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
    }

    @Override
    public void initData() {
        //绑定控制器
        presenter.attachView(this);
    }

    @Override
    public void initListeners() {
        // The greeting is set only when the stored refresh token differs from the empty string;
        // otherwise the label keeps its layout text.
        if (!TextUtils.equals("", CommonDataUtils.getRefreshToken(this))) {
            String phone = CommonDataUtils.getPhone(this);
            mTvHelloUser.setText(Helper.getStarMobile(phone) + ", " + "您好");
        }
        addTextWatchers();
    }

    /**
     * Both presenter calls validate the current input first and reach the network only when it
     * passes. They take spManager so the presenter can read and update the stored mobile.
     */
    @OnClick({R.id.main_title_img_left, R.id.tv_get_auth_code, R.id.btn_alert_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_img_left:
                finish();
                break;
            case R.id.tv_get_auth_code:
                this.presenter.validateAndRequestCode(spManager);
                break;
            case R.id.btn_alert_no:
                // The dialog opens before validation, so a validation failure must still close it.
                // The presenter reports that failure through onUrlChanged, which dismisses the
                // dialog before showing the toast.
                showLoadingDialog();
                this.presenter.validateAndSubmit(spManager);
                break;
        }
    }

    /* implementations ----------------------------------------------------------------------*/

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void setConfirmEnabled(boolean enable) {
        mBtnAlertNo.setEnabled(enable);
    }

    @Override
    public void startCountDown() {
        // Each successful code request starts a fresh TimeCount on the get-code label, using
        // AppConstants.codeCountdownSeconds.
        new TimeCount(AppConstants.codeCountdownSeconds, mTvGetAuthCode).start();
    }

    @Override
    public void onRetry() {
        dismissLoadingDialog();
    }

    @Override
    public void onClose() {
        dismissLoadingDialog();
    }

    /**
     * Serves both server messages and local validation errors, so it dismisses the loading dialog
     * as well as showing msg.
     */
    @Override
    public void onUrlChanged(String msg) {
        dismissLoadingDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onFinish() {

    }

    /**
     * 监听密码、新手机号、验证码输入框，把输入同步给 presenter
     */
    private void addTextWatchers() {
        mAetInOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the full current text on each edit, deletions included, so the presenter's
                // copy and the confirm button state follow the field.
                presenter.setPassword(s.toString());
            }
        });
        mEtInNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setNewMobile(s.toString());
            }
        });
        mEtInAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setAuthCode(s.toString());
            }
        });
    }

    /* life circle -------------------------------------------------------------------------*/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips detaching when injection never set presenter.
        if (null != presenter) {
            presenter.detachView();
        }
    }
}
