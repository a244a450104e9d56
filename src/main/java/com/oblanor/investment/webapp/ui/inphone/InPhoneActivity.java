/*
 * Login step that takes a phone number and, through InPhonePresenter, sends the user on to either
 * set a password or enter one. ButterKnife.bind in onCreate fills the view fields, and
 * attachPresenter gets the presenter from the Dagger component. initListener attaches this view
 * and a text watcher that forwards every edit to the presenter. Pressing next asks the presenter
 * to validate and look up the number. The presenter answers through the contract callbacks, which
 * show or hide the loading dialog, show toasts, toggle the next button or open the following page.
 */
package com.oblanor.investment.webapp.ui.inphone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.di.PayLoanAppComponent;
import com.oblanor.investment.di.DaggerWebLoanComponent;
import com.oblanor.investment.base.BasePayLoanActivity;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.webapp.ui.inpassword.InPasswordActivity;
import com.oblanor.investment.webapp.ui.setpassword.SetPasswordActivity;
import com.oblanor.investment.widget.AutoEditText;

import javax.inject.Inject;

public class InPhoneActivity extends BasePayLoanActivity implements InPhoneContract.View {

    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.iv_phone)
    ImageView mIvPhone;
    @Bind(R.id.aet_in_phone)
    AutoEditText mAetInPhone;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.main_title_text)
    TextView mMainTitleTextBlack;

    @Inject
    InPhonePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_phone;
    }

    @Override
    protected void attachPresenter(PayLoanAppComponent baseApp) {
        // Builds the component from the application component and injects the presenter field; the
        // field stays null until this runs.
        DaggerWebLoanComponent.builder().appComponent(baseApp).build().injectInPhoneActivity(this);
    }

    @Override
    public void initTitleBar() {
        mMainTitleTextBlack.setText(getString(R.string.login));
        mMainTitleTextBlack.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        if (presenter != null) {
            presenter.attachView(this);
        }
        addInputListener();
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
                // Each edit, including clearing the field, hands the whole text to the presenter,
                // which enables the next button only for a non-empty string.
                presenter.onPhoneChanged(s.toString());
            }
        });
    }

    @Override
    public void openNextPage(boolean isSetPassword) {
        dismissLoadingDialog();
        // Registers this activity in the base class's activity stack before leaving it; onDestroy
        // clears that stack.
        addActivity(this);
        // For example, a server reply with exist false arrives here as true and opens the
        // password-setting page.
        if (isSetPassword) {
            SetPasswordActivity.launch(this);
        } else {
            InPasswordActivity.start(this);
        }
    }

    @Override
    public void setNextEnabled(boolean isNext) {
        mBtnNext.setEnabled(isNext);
    }

    @Override
    public void onRetry() {
        // Called after a failure that is not a network loss; the toast shown just before has
        // already hidden the dialog, so this only repeats the dismiss.
        dismissLoadingDialog();
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onUrlChanged(String msg) {
        dismissLoadingDialog();
        ToastUtils.showSingleToast(msg);
    }

    @Override
    public void onFinish() {
        // The presenter calls this just before starting the lookup, so the dialog stays up until a
        // success, server-message or error callback dismisses it.
        showLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (getActivityStack() != null && getActivityStack().size() > 0) {
            getActivityStack().clear();
        }
    }

    @OnClick({R.id.btn_next, R.id.tv_main_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // spManager comes from the base activity and lets the presenter save the number
                // after a successful lookup.
                presenter.validatePhone(spManager);
                break;
            case R.id.tv_main_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
