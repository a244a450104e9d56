/*
 * Shows the forgot-password screen by reusing the registration layout, relabelling its main button
 * and hiding the agreement views. Each text edit is passed to ForgetPresenter, which decides
 * whether the button is enabled and calls back into this fragment for the loading dialog,
 * messages, the code countdown and going back. The presenter is injected in attachPresenter,
 * attached to this view in initViews and detached in onDestroyView. goBack relies on initData
 * having stored the host LoginActivity.
 */
package com.oblanor.investment.ui.login.forget;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.AppConstants;
import com.oblanor.investment.base.BaseFragment;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.ui.login.LoginActivity;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.widget.AutoEditText;
import com.oblanor.investment.widget.TimeCount;

import javax.inject.Inject;

/**
 * 忘记密码
 */

public class ForgetFragment extends BaseFragment implements ForgetContract.View {
    @Bind(R.id.input_account)
    AutoEditText inputAccount;
    @Bind(R.id.input_verification_code)
    AutoEditText inputVerificationCode;
    @Bind(R.id.input_password)
    AutoEditText inputPassword;
    @Bind(R.id.register_btn)
    Button registerBtn;
    @Bind(R.id.agreement_check_box)
    CheckBox agreementCheckBox;
    @Bind(R.id.agreement_check_text)
    TextView agreementCheckText;
    @Bind(R.id.send_code)
    TextView sendCode;

    @Inject
    ForgetPresenter presenter;

    private LoginActivity loginActivity;

    /**
     * The bundle is empty, and this class reads no arguments from it.
     */
    public static ForgetFragment newInstance() {
        Bundle bundle = new Bundle();
        ForgetFragment forgetFragment = new ForgetFragment();
        forgetFragment.setArguments(bundle);
        return forgetFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        // Builds a UI component from the app component and injects presenter into this fragment;
        // initViews attaches it only if this left it non-null.
        UiComponentImpl.newBuilder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initViews() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void initToolbar() {
        titleText.setText("忘记密码");
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
    }

    @Override
    public void initData() {
        // The cast throws ClassCastException if any activity other than LoginActivity hosts the
        // fragment.
        loginActivity = (LoginActivity) getActivity();
        addTextWatchers();
    }

    private void addTextWatchers() {
        // Each watcher copies the full field text to the presenter after every change. Each setter
        // then recomputes the button state and calls setButtonEnabled, so the presenter must
        // already have this view attached.
        inputAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setMobile(s.toString());
            }
        });
        inputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setPassword(s.toString());
            }
        });
        inputVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setCode(s.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before ButterKnife.unbind nulls the bound fields that its
        // callbacks, such as setButtonEnabled, use.
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void initListeners() {
        registerBtn.setText("确认修改");
        // The shared layout's agreement checkbox and text are not used on this screen, so they are
        // hidden.
        hideViews(agreementCheckBox, agreementCheckText);
    }

    @OnClick({R.id.main_title_img_left, R.id.send_code, R.id.register_btn})
    public void onViewClicked(View view) {
        // Send-code only checks that a mobile number was typed before requesting. Submit runs the
        // presenter's field checks before resetPassword.
        switch (view.getId()) {
            case R.id.main_title_img_left:
                goBack();
                break;
            case R.id.send_code:
                presenter.onSendCodeClicked();
                break;
            case R.id.register_btn:
                presenter.validateAndSubmit();
                break;
        }
    }

    /**
     * View.setBackground needs API 16, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setButtonEnabled(boolean enabled) {
        registerBtn.setEnabled(enabled);
        // Enabled uses the blue background and disabled the gray one, so the look follows the
        // clickable state.
        registerBtn.setBackground(getResources().getDrawable(enabled ? R.drawable.main_btn_blue : R.drawable.main_btn_gray));
    }

    @Override
    public void goBack() {
        loginActivity.fragmentManagerUtils.popBackStack();

    }

    @Override
    public void startCountdown() {
        // A new TimeCount is created on every successful send, driving the sendCode view for
        // AppConstants.codeCountdownSeconds.
        new TimeCount(AppConstants.codeCountdownSeconds, sendCode).start();
    }

    @Override
    public void onRetry() {
        // Both retry and close only dismiss the loading dialog that onFinish showed when the
        // request started.
        dismissLoadingDialog();
    }

    @Override
    public void onClose() {
        dismissLoadingDialog();
    }

    @Override
    public void onUrlChanged(String message) {
        // Every message from the presenter is shown as a toast, whether it is a validation error
        // or a server message.
        ToastUtils.showToast(message);

    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }
}
