/*
 * Hosts the register and old-user login form inside LoginActivity and forwards every input and
 * click to RegisterPresenter, which validates, calls the server and drives this view back. The
 * "type" argument picks the mode: "register" means sign-up; any other value, or none, means
 * old-user login, which changes the title and which server calls the presenter makes. Text
 * watchers push each edit into the presenter so it can toggle the register button; clicks call
 * sendCode or submitRegistration with the current mode. After a successful login the fragment
 * binds the user id as a push alias, finishes the activity and posts sticky refresh events.
 */
package com.oblanor.investment.ui.login.register;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.AppConstants;
import com.oblanor.investment.base.BaseFragment;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.eventbus.UpdateNewTipEvent;
import com.oblanor.investment.eventbus.UpdateUserDataEvent;
import com.oblanor.investment.ui.login.LoginActivity;
import com.oblanor.investment.ui.web.WebCommonActivity;
import com.oblanor.investment.utils.SoftKeyboardUtils;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.widget.AutoEditText;
import com.oblanor.investment.widget.ColorPhrase;
import com.oblanor.investment.widget.TimeCount;
import com.igexin.sdk.PushManager;

import javax.inject.Inject;

public class RegisterFragment extends BaseFragment implements RegisterContract.View {
    @Bind(R.id.input_account)
    AutoEditText inputAccount;
    @Bind(R.id.input_verification_code)
    AutoEditText inputVerificationCode;
    @Bind(R.id.send_code)
    TextView sendCode;
    @Bind(R.id.input_password)
    AutoEditText inputPassword;
    @Bind(R.id.register_btn)
    Button registerBtn;
    @Bind(R.id.agreement_check_box)
    CheckBox agreementCheckBox;
    @Bind(R.id.agreement_check_text)
    TextView agreementCheckText;
    @Bind(R.id.agreement_check_rl)
    RelativeLayout agreementCheckRl;
    @Inject
    RegisterPresenter presenter;
    /**
     * Defaults to "" so the equals check in initData works when no "type" argument was supplied.
     */
    private String fragmentType = "";
    private LoginActivity loginActivity;
    /**
     * True only when the argument equals "register"; initToolbar reads it, so the title is correct
     * only if initToolbar runs after initData.
     */
    private boolean registerMode;

    /**
     * Use this factory instead of the constructor; initData reads the "type" argument it stores.
     */
    public static RegisterFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        // Builds a UI component on the app component and injects this fragment, which fills the
        // presenter field through RegisterFragmentMembersInjector.
        UiComponentImpl
                .newBuilder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleText.setText(registerMode ? "注册" : "老用户登录");
    }

    @Override
    public void initData() {
        // The view is attached first so presenter callbacks triggered later have a view to call.
        presenter.attachView(this);
        if (getArguments().containsKey("type")) fragmentType = getArguments().getString("type");
        registerMode = fragmentType.equals("register");
        // The cast throws ClassCastException if the fragment is hosted by any other activity;
        // popBackStack and onLoginSuccess rely on it.
        loginActivity = (LoginActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) presenter.detachView();
        ButterKnife.unbind(this);
    }

    @Override
    public void initListeners() {
        // ColorPhrase splits the agreement string on the "{}" separators, colouring the inner part
        // blue and the rest gray.
        CharSequence text = ColorPhrase.from(getString(R.string.I_have_read_and_agree_to_the_money_please_user_agreement)).withSeparator("{}").innerColor(getResources().getColor(R.color.main_light_blue)).outerColor(getResources().getColor(R.color.login_bottom_text_gray)).format();
        agreementCheckText.setText(text);
        // Starts checked, matching the presenter's agreementChecked default of true.
        agreementCheckBox.setChecked(true);
        bindTextWatchers();
    }

    private void bindTextWatchers() {
        inputAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit updates the presenter's copy and re-evaluates whether the register
                // button is enabled.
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
                presenter.setVerificationCode(s.toString());
            }
        });
    }

    @OnClick({R.id.main_title_img_left, R.id.send_code, R.id.register_btn, R.id.agreement_check_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_img_left:
                popBackStack();
                break;
            case R.id.send_code:
                presenter.sendCode(registerMode);
                break;
            case R.id.register_btn:
                // The checkbox state is pushed right before submitting, so validation sees its
                // current value rather than the default.
                presenter.setAgreementChecked(agreementCheckBox.isChecked());
                presenter.submitRegistration(registerMode, spManager);
                break;
            case R.id.agreement_check_text:
                // Opens the agreement page bundled in the app's assets, with an empty title.
                WebCommonActivity.start(getActivity(), "", "file:///android_asset/contract.html");
                break;
        }
    }

    /**
     * The presenter calls this on request errors; it only hides the loading dialog.
     */
    @Override
    public void onRetry() {
        dismissLoadingDialog();
    }

    @Override
    public void onClose() {
        dismissLoadingDialog();
    }

    /**
     * Despite its name, the presenter uses this to show any message text as a toast, such as
     * validation errors and server messages.
     */
    @Override
    public void onUrlChanged(String toast) {
        ToastUtils.showToast(toast);
    }

    /**
     * The presenter calls this before each request, so here it shows the loading dialog.
     */
    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    /**
     * setBackground(Drawable) exists only from API 16, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setRegisterEnabled(boolean enabled) {
        registerBtn.setEnabled(enabled);
        // The enabled state and the colour change together: blue when all three fields have text,
        // gray otherwise.
        registerBtn.setBackground(getResources().getDrawable(enabled ? R.drawable.main_btn_blue : R.drawable.main_btn_gray));
    }

    private void popBackStack() {
        loginActivity.fragmentManagerUtils.popBackStack();
    }

    @Override
    public void startCountdown() {
        // A new TimeCount is started on each call with the configured number of seconds and drives
        // the sendCode view.
        new TimeCount(AppConstants.codeCountdownSeconds, sendCode).start();
    }

    @Override
    public void onLoginSuccess() {
        //bind to account
        String userId = (String) spManager.get("userId", "", "msg");
        if (!userId.equals("")) {
            PushManager.getInstance().bindAlias(getActivity(), userId);
        }

        SoftKeyboardUtils.hideSoftKeyboard(getActivity());
        // Finishing the host activity ends the whole login flow, not just this fragment.
        loginActivity.finish();
        //refresh user info
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new UpdateUserDataEvent());
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new UpdateNewTipEvent());

    }

}
