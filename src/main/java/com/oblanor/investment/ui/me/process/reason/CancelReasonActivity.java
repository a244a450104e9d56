/*
 * Collects a cancellation reason for one order and sends it through CancelReasonPresenter. The
 * order id arrives as an intent extra from start. The presenter drives the loading dialog through
 * the view callbacks: onFinish opens it, onClose closes it and finishes the screen, and onRetry or
 * onUrlChanged close it but keep the screen open for another try.
 */
package com.oblanor.investment.ui.me.process.reason;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.utils.ToastUtils;

import javax.inject.Inject;

/**
 * Opened by LoanDetailActivity once an order is cancelled: the user picks a reason, or types
 * another one, and sends it. Back leaves without a reason; the order stays cancelled.
 */
public class CancelReasonActivity extends BaseActivity implements CancelReasonContract.View {

    @Bind(R.id.rg_reason)
    RadioGroup mRgReason;
    @Bind(R.id.et_reason)
    EditText mEtReason;

    @Inject
    CancelReasonPresenter presenter;

    /**
     * Read from the intent in initData. It is -1 when the extra is missing.
     */
    private int borrowOrderId;

    public static void start(Context context, int borrowOrderId) {
        // The extra name must match the one read in initData.
        context.startActivity(new Intent(context, CancelReasonActivity.class).putExtra("borrowOrderId", borrowOrderId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_reason;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initToolbar() {
        // The shared title bar's left image becomes the back button, which onViewClicked handles.
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleText.setText(getString(R.string.cancel_reason_title));
    }

    @Override
    public void initData() {
        borrowOrderId = getIntent().getIntExtra("borrowOrderId", -1);
    }

    @Override
    public void initListeners() {
        // Attached here, before any click can call submitReason.
        presenter.attachView(this);
    }

    @OnClick({R.id.btn_submit_reason, R.id.main_title_img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_reason:
                // A typed reason goes before a picked one.
                String reason = mEtReason.getText().toString().trim();
                // The radio group is read only when the typed text is empty.
                // getCheckedRadioButtonId returns -1 when no button is checked.
                if (TextUtils.isEmpty(reason) && mRgReason.getCheckedRadioButtonId() != -1) {
                    RadioButton checked = (RadioButton) findViewById(mRgReason.getCheckedRadioButtonId());
                    reason = checked.getText().toString();
                }
                // Example: typed "  " trims to empty, and with no button checked the toast shows
                // and no request is sent.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showSingleToast("请选择或填写取消原因");
                } else {
                    presenter.submitReason(borrowOrderId, reason);
                }
                break;
            case R.id.main_title_img_left:
                // Back finishes without a request.
                finish();
                break;
        }
    }

    @Override
    public void onFinish() {
        // The presenter calls this before the request starts.
        showLoadingDialog();
    }

    @Override
    public void onClose() {
        // The presenter calls this after the reason was accepted, which closes the screen.
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void onRetry() {
        // Only the dialog closes, so the user stays on the screen and can submit again.
        dismissLoadingDialog();
    }

    @Override
    public void onUrlChanged(String msg) {
        dismissLoadingDialog();
        // The dialog closes and the message shows. The screen stays open so the reason can be sent
        // again.
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches so the presenter no longer calls into the finished activity.
        if (presenter != null)
            presenter.detachView();
    }
}
