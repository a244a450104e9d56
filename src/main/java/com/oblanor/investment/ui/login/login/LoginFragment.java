/*
 * Login screen shown inside LoginActivity. It passes the typed phone and password to
 * LoginPresenter, which enables the button and runs the login request, and it reacts to the
 * presenter's callbacks. After a successful login it binds a push alias. When it was opened with
 * type "authentication" for a pending certification, it hands the provident fund or social
 * security check to the presenter before the activity closes. Task ids for those checks are kept
 * in user data under "<type>_task_id". The verifying flag decides whether error and message
 * callbacks close the activity.
 */
package com.oblanor.investment.ui.login.login;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseFragment;
import com.oblanor.investment.bean.MobilePageBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.eventbus.UpdateNewTipEvent;
import com.oblanor.investment.eventbus.UpdateUserDataEvent;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.login.LoginActivity;
import com.oblanor.investment.ui.login.forget.ForgetFragment;
import com.oblanor.investment.ui.login.register.RegisterFragment;
import com.oblanor.investment.ui.web.WebCommonActivity;
import com.oblanor.investment.utils.CommonCheckUserStatusUtils;
import com.oblanor.investment.utils.CommonDataUtils;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.utils.TypeUtils;
import com.oblanor.investment.widget.AutoEditText;
import com.oblanor.investment.widget.ColorPhrase;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

/**
 * 登录页面
 */
public class LoginFragment extends BaseFragment implements LoginContract.ViewContract {

    /**
     * The view binder fills these fields and sets them to null on unbind, so they are only usable
     * while the view exists.
     */
    @Bind(R.id.input_account)
    AutoEditText inputAccount;
    @Bind(R.id.input_password)
    AutoEditText inputPassword;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.register_text)
    TextView registerText;

    /**
     * Injected in attachPresenter. initViews attaches this fragment as the presenter's view, and
     * onDestroyView detaches it.
     */
    @Inject
    LoginPresenter presenter;

    /**
     * Set in initData by casting the host activity, so this fragment must be hosted by
     * LoginActivity. It is used to close the screen and to push other fragments onto its back
     * stack.
     */
    private LoginActivity loginActivity;
    /**
     * True from the start of a verification request after login until it answers. The screen stays
     * open meanwhile, because closing it cancels the request.
     */
    private boolean verifying;

    /**
     * onLoginSuccess reads these arguments. Type "authentication" with a certification type of
     * "accumulation_fund" or "social_security" starts the identification step after login; other
     * values only log in.
     */
    public static LoginFragment newInstance(String type, String certificationType) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("certification_type", certificationType);

        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        UiComponentImpl.newBuilder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initViews() {
        // setPhone in initData and the text watchers call back into the view, so attachView must
        // happen before them.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void initToolbar() {
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleText.setText("登录");
    }

    @Override
    public void initData() {
        // An empty stored phone leaves the field blank. A non-empty one is shown with the cursor
        // at its end and passed to the presenter, which also re-evaluates the login button.
        String phone = CommonDataUtils.getPhone(getActivity());
        if (!phone.equals("")) {
            inputAccount.setText(phone);
            inputAccount.setSelection(phone.length());
            presenter.setPhone(phone);
        }

        loginActivity = (LoginActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void initListeners() {
        // The part of the register string between the {} separators gets the light blue colour and
        // the rest gets gray.
        CharSequence registerString
                = ColorPhrase.from(getString(R.string.no_account_register_account))
                .withSeparator("{}")
                .innerColor(getResources().getColor(R.color.main_light_blue))
                .outerColor(getResources().getColor(R.color.login_bottom_text_gray))
                .format();

        registerText.setText(registerString);

        bindTextWatchers();
    }

    /**
     * Each keystroke updates the presenter's phone or password. The presenter then enables the
     * login button only while both are non-empty.
     */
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
                presenter.setPhone(s.toString());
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
    }

    @OnClick({R.id.login_btn, R.id.main_title_img_left, R.id.old_login_text,
            R.id.forget_password_text, R.id.register_text})
    public void onViewClicked(View view) {
        // Login validates before sending. Back closes the whole activity. The other three push a
        // fragment onto the activity's back stack, with the register screen opened as "old_user"
        // or "register".
        switch (view.getId()) {
            case R.id.login_btn:
                presenter.validateAndLogin(spManager);
                break;
            case R.id.main_title_img_left:
                loginActivity.finish();
                break;
            case R.id.old_login_text:
                loginActivity.fragmentManagerUtils.addToBackStack(RegisterFragment.newInstance("old_user"));
                break;
            case R.id.forget_password_text:
                loginActivity.fragmentManagerUtils.addToBackStack(ForgetFragment.newInstance());
                break;
            case R.id.register_text:
                loginActivity.fragmentManagerUtils.addToBackStack(RegisterFragment.newInstance("register"));
                break;
        }
    }

    /**
     * setBackground needs API 16, hence the annotation. The drawable swap keeps the button's look
     * in step with its enabled state.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setLoginButtonEnabled(boolean enabled) {
        loginBtn.setEnabled(enabled);
        loginBtn.setBackground(getResources().getDrawable(enabled ? R.drawable.main_btn_blue :
                R.drawable.main_btn_gray));
    }

    @Override
    public void onLoginSuccess() {
        // The presenter stores "userId" in the "msg" store before calling this method. A non-empty
        // id becomes this device's push alias.
        String userId = (String) spManager.get("userId", "", "msg");
        if (!userId.equals("")) {
            PushManager.getInstance().bindAlias(getActivity(), userId);
        }


        // 如果在借款流程之中，跳转相应页面
        String type = "";
        // Both values default to empty, so a fragment created without these arguments skips the
        // identification step.
        String certificationType = "";
        if (getArguments().containsKey("type")) {
            type = getArguments().getString("type");
        }
        if (getArguments().containsKey("certification_type")) {
            certificationType = getArguments().getString("certification_type");
        }

        // onIdentifyChecked calls back into checkIdentifyStatus, which sets verifying. For
        // example, for "social_security" with a stored identify value of 0, verifying becomes true
        // and the activity stays open below.
        if (type.equals("authentication") && CommonCheckUserStatusUtils.checkCertificationStatus(getActivity(), certificationType)) {
            presenter.onIdentifyChecked(certificationType);
        }

        // The login activity is closed after every successful login; when a verification request
        // was started above, it is closed once that request has answered.
        if (!verifying) {
            loginActivity.finish();
        }

        // Sticky events are kept by EventBus, so screens that register after this one closes still
        // receive the user-data and new-tip updates.
        EventBus.getDefault().postSticky(new UpdateUserDataEvent());
        EventBus.getDefault().postSticky(new UpdateNewTipEvent());
    }

    @Override
    public void openMobilePage(String type, MobilePageBean bean) {
        // The identification flow continues in the web screen, so the login activity is closed
        // right after opening it.
        WebCommonActivity.startWithField(getActivity(), type,
                bean.getUrl(), bean.getField());
        loginActivity.finish();
    }

    @Override
    public void onIdentifyVerified(String type) {
        // Stores 1 under the same identify key that the login response fills. Any other type
        // stores nothing but still starts the loan screen and closes.
        LoanMainActivity.startWithAuthentication(getActivity(), "large",
                type);
        switch (type) {
            case "accumulation_fund":
                spManager.putUidMsgData("providentFundIdentify", 1);
                break;
            case "social_security":
                spManager.putUidMsgData("socialSecurityIdentify", 1);
                break;
        }
        loginActivity.finish();
    }

    @Override
    public void clearTaskId(String type) {
        // Task ids are keyed per type, for example "social_security_task_id". An empty value reads
        // the same as a missing one in getTaskId, which makes the presenter request a new mobile
        // page.
        spManager.putUserData(type + "_task_id", "");
    }

    @Override
    public void saveTaskId(String type, String taskId) {
        spManager.putUserData(type + "_task_id", taskId);
    }

    @Override
    public void onRetry() {
        // Login and verify errors land here. While a verification is pending the activity closes;
        // otherwise the form stays open for another try.
        dismissLoadingDialog();
        if (verifying) {
            loginActivity.finish();
        }
    }

    @Override
    public void onClose() {
        dismissLoadingDialog();
    }

    @Override
    public void onUrlChanged(String message) {
        // Shows validation and server messages. Like onRetry, it closes the activity only while a
        // verification is pending, so a failed login keeps the form.
        ToastUtils.showToast(message);
        if (verifying) {
            loginActivity.finish();
        }
    }

    @Override
    public void onFinish() {
        // Called when a request starts. The dialog stays up until onClose or onRetry.
        showLoadingDialog();
    }

    @Override
    public String getTaskId(String type) {
        return (String) spManager.getUserData(type + "_task_id", "");
    }

    @Override
    public boolean checkIdentifyStatus(String type) {
        // Returns true only when the type's stored identify value is not 1. An already identified
        // type goes straight to the loan screen, and any other type string returns false. The
        // result is kept in verifying for the callbacks above.
        boolean next = false;
        switch (type) {
            case "accumulation_fund":
                if (CommonDataUtils.getProvidentFundIdentify(context) == 1) {
                    LoanMainActivity.startWithAuthentication(getActivity(), "large",
                            TypeUtils.getVerifyType(1));
                } else {
                    next = true;
                }
                break;
            case "social_security":
                if (CommonDataUtils.getSocialSecurityIdentify(context) == 1) {
                    LoanMainActivity.startWithAuthentication(getActivity(), "large",
                            TypeUtils.getVerifyType(0));
                } else {
                    next = true;
                }
                break;
        }

        verifying = next;
        return next;
    }
}
