/*
 * Runs the authentication form for one auth type, given by the "type" extra. The name and ID-card
 * fields send each edit to the presenter, which calls setAuthButtonEnabled. Tapping the button
 * shows the loading dialog and asks the presenter to verify. Later view callbacks either dismiss
 * the dialog, load the type's page, open a web page, or record success and open the loan screen.
 * Per-type task ids are kept in spManager user data under authType + "_task_id".
 */
package com.oblanor.investment.ui.me.authentication;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.bean.MobilePageBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.web.WebCommonActivity;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.widget.AutoEditText;
import com.oblanor.investment.widget.LimitInputTextWatcher;

import javax.inject.Inject;

public class AuthActivity extends BaseActivity implements AuthContract.View {
    @Inject
    AuthenticationPresenter presenter;


    @Bind(R.id.main_title_img_left)
    ImageView mMainTitleImgLeft;
    @Bind(R.id.input_name)
    AutoEditText mInputName;
    @Bind(R.id.input_id_card)
    AutoEditText mInputIdCard;
    @Bind(R.id.btn_auth)
    Button mBtnAuth;


    public static void start(Context context) {
        context.startActivity(new Intent(context, AuthActivity.class));
    }

    /**
     * Only this entry point supplies "type"; an instance opened with start() finishes as soon as
     * loadData runs.
     */
    public static void startWithType(Context context, String authType) {
        context.startActivity(new Intent(context, AuthActivity.class).putExtra("type", authType));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }


    @Override
    protected void attachPresenter(AppComponent appComponent) {
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initToolbar() {
        titleText.setText(getString(R.string.auth));
        mMainTitleImgLeft.setImageResource(R.mipmap.back_right_white);
        mMainTitleImgLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        presenter.attachView(this);
    }

    @Override
    public void initListeners() {
        // This watcher is added before the one that forwards the name, and TextWatchers run in the
        // order they were added.
        mInputName.addTextChangedListener(new LimitInputTextWatcher(mInputName));
        mInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The presenter gets the full text after every change, including the empty string
                // when the field is cleared.
                presenter.setUserName(s.toString());
            }
        });

        mInputIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setIdNumber(s.toString());
            }
        });

        // Restricts typing to digits and upper-case 'X' and requests a phone-style keyboard. For
        // example, "11010X" can be typed, but lowercase 'x' and letters are rejected by the key
        // listener.
        mInputIdCard.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'X'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
    }

    @OnClick({R.id.btn_auth, R.id.main_title_img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_auth:
                // The dialog is shown before the request starts and is dismissed in loadData,
                // onRetry, onClose or onUrlChanged, depending on which callback the presenter
                // triggers.
                showLoadingDialog();
                presenter.verifyIdentityIfValid(spManager);
                break;
            case R.id.main_title_img_left:
                finish();
                break;
        }
    }

    @Override
    public void loadData() {
        dismissLoadingDialog();
        // Continues only when the "type" extra exists and is not empty. For example, a launch
        // through start() has no extra, so the activity finishes here.
        if (getIntent().hasExtra("type") && !getIntent().getStringExtra("type").equals("")) {
            String type = getIntent().getStringExtra("type");
            presenter.loadAuthType(type);
        } else {
            finish();
        }
    }

    @Override
    public void setAuthButtonEnabled(final boolean validated) {
        mBtnAuth.setEnabled(validated);
    }

    @Override
    public void openWebPage(String authType, MobilePageBean mobilePageBean) {
        // The activity finishes after launching the web page, so Back from that page does not
        // return to this form.
        WebCommonActivity.startWithField(this, authType, mobilePageBean.getUrl(), mobilePageBean.getField());
        finish();
    }

    @Override
    public void onAuthPassed(String authType) {
        LoanMainActivity.startWithAuthentication(this, "large", authType);
        // Only "accumulation_fund" and "social_security" set a stored flag, to 1. Any other type
        // opens the loan screen and writes nothing.
        switch (authType) {
            case "accumulation_fund":
                spManager.putUidMsgData("providentFundIdentify", 1);
                break;
            case "social_security":
                spManager.putUidMsgData("socialSecurityIdentify", 1);
                break;
        }

        finish();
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
    public void clearTaskId(String authType) {
        // Clearing writes "", and getTaskId also returns "" for a missing key, so a cleared id and
        // one never saved look the same. For example, "social_security" uses the key
        // "social_security_task_id".
        spManager.putUserData(authType + "_task_id", "");
    }

    @Override
    public void onFinish() {
        // Unlike the other callbacks, this one shows the loading dialog rather than dismissing it.
        showLoadingDialog();
    }

    @Override
    public void saveTaskId(String authType, String taskId) {
        spManager.putUserData(authType + "_task_id", taskId);
    }

    @Override
    public void onUrlChanged(String msg) {
        dismissLoadingDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    public String getTaskId(String authType) {
        return (String) spManager.getUserData(authType + "_task_id", "");
    }

    /**
     * The presenter is released through detachView only when injection has set it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
