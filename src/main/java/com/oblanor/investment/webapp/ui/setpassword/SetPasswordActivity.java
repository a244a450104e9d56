/*
 * Screen for setting a password with an SMS code sent to the stored phone number. The typed code
 * and password go to the presenter after each edit. The View callbacks setSubmitEnabled,
 * startCountDown, onRegistered and onLoginSuccess update the screen in return. The submit button
 * is enabled only while both the input flag and the agreement checkbox are true. Registration
 * leads to a login with location, after which a LoginEvent is posted and every activity in the
 * stack is finished.
 */
package com.oblanor.investment.webapp.ui.setpassword;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.oblanor.investment.webapp.ui.WebLoanCommonActivity;
import com.oblanor.investment.widget.AutoEditText;
import com.oblanor.investment.widget.ColorPhrase;
import com.oblanor.investment.widget.TimeCount;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import javax.inject.Inject;

public class SetPasswordActivity extends BasePayLoanActivity implements
        SetPasswordContract.View {

    @Inject
    SetPasswordPresenter presenter;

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

    @Bind(R.id.main_title_text)
    TextView mMainTitleText;

    // 手机号
    private String phone;

    /**
     * Last value passed to setSubmitEnabled; it starts false and is combined with agreementChecked
     * whenever either of them changes.
     */
    private boolean inputFilled;

    // 同意协议
    private boolean agreementChecked = true;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SetPasswordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void attachPresenter(PayLoanAppComponent appComponent) {
        DaggerWebLoanComponent.builder().appComponent(appComponent)
                .build().injectSetPasswordActivity(this);
    }

    @Override
    public void initTitleBar() {
        mMainTitleText.setText(getString(R.string.set_password));
    }

    @Override
    public void initData() {
        // The unmasked number is kept in phone for the SMS request, while the label shows the
        // masked form from getStarMobile.
        phone = (String) spManager.getWebAppMobile("mobilePhone", "");
        mTvPhone.setText(Helper.getStarMobile(phone));
        // Adds this screen to the shared activity stack, which the back handler and onLoginSuccess
        // later read.
        addActivity(this);

        startLocation();
    }

    @Override
    public void initListener() {
        // The presenter is injected in attachPresenter and must be attached here before the text
        // watchers bound below forward any input.
        if (presenter != null) {
            presenter.attachView(this);
        }

        // ColorPhrase splits the agreement string on the {} marks: text inside them gets the blue
        // colour and the rest gets the gray one.
        CharSequence phrase = ColorPhrase.from(getString(R.string.agreement_select))
                .withSeparator("{}")
                .innerColor(getResources().getColor(R.color.main_light_blue))
                .outerColor(getResources().getColor(R.color.login_bottom_text_gray))
                .format();
        mTvAgreementIntro.setText(phrase);

        bindListeners();
    }

    private void bindListeners() {
        // 监听认证码
        mAetInMsgCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so the presenter gets the current
                // code text each time it changes.
                presenter.setCode(s.toString());
            }
        });
        // 监听新密码
        mAetInNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setPassword(s.toString());
            }
        });

        mCbSelectAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both this listener and setSubmitEnabled recompute the button from the two flags.
                // For example, with inputFilled true, unchecking disables the button and checking
                // again enables it.
                agreementChecked = isChecked;
                mBtnAuthText.setEnabled(inputFilled && agreementChecked);
            }
        });
    }


    @OnClick({R.id.tv_auth_code, R.id.btn_auth_text,
            R.id.tv_agreement_intro, R.id.tv_main_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_auth_code:
                // Only hands the stored phone to the presenter. The countdown starts later, in
                // startCountDown.
                presenter.sendSmsCode(phone);
                break;
            case R.id.btn_auth_text:
                presenter.validateAndRegister();
                break;
            case R.id.tv_agreement_intro:
                WebLoanCommonActivity.start(this, "http://lender.example/mxq/#/html/loanAgreement.html?is=1");
                break;
            case R.id.tv_main_title_back:
                // After finishing, this screen's entry is taken off the activity stack.
                finish();

                List<Activity> activities = getActivityStack();
                if (activities != null && activities.size() > 0) {
                    activities.remove(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        inputFilled = enabled;
        mBtnAuthText.setEnabled(inputFilled && agreementChecked);
    }

    @Override
    public void startCountDown() {
        // Hides the loading dialog from onFinish, then starts the TimeCount on the code label.
        dismissLoadingDialog();
        new TimeCount(60L, mTvAuthCode).start();
    }

    @Override
    public void onSmsCodeFailed() {

    }

    @Override
    public void onRegistered() {
        // Reads the key "app", while onLoginSuccess reads "deviceId".
        String appVersion = (String) SPUtils.get(this, "app", "", "webapp");

        // Location is restarted only when either coordinate is zero, and the login below still
        // uses the coordinates held at this moment.
        if (longitude == 0 || latitude == 0) {
            startLocation();
        }

        presenter.loginWithLocation(spManager, latitude, longitude, appVersion);
    }


    @Override
    public void onLoginSuccess() {
        dismissLoadingDialog();

        String token = (String) spManager.getPayLoanAccessToken("");
        String device = (String) SPUtils.get(this, "deviceId", "", "webapp");
        // The event carries the token saved under the pay-loan access key and the device id from
        // the webapp preferences file.
        EventBus.getDefault().post(new LoginEvent(token, device));

        // The loop finishes every activity in the stack without removing entries, so indexing over
        // the list stays valid while it runs.
        List<Activity> activities = getActivityStack();
        if (activities != null && activities.size() > 0) {
            for (int i = 0; i < activities.size(); i++) {
                activities.get(i).finish();
            }
        }
    }

    @Override
    public void onFinish() {
        // The start of each request shows the loading dialog; onRetry, onClose and onUrlChanged
        // below each hide it again.
        showLoadingDialog();
    }

    @Override
    public void onRetry() {
        dismissLoadingDialog();
    }

    @Override
    public void onClose() {
        dismissLoadingDialog();
    }

    @Override
    public void onUrlChanged(String msg) {
        // Messages for the user arrive here; the dialog is hidden before the toast is shown.
        dismissLoadingDialog();
        ToastUtils.showSingleToast(msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }

        // The presenter is told through detachView before location updates stop.
        stopLocation();
    }

}
