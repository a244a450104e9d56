/*
 * Shows one loan order's detail and lets the user cancel it or phone someone about it. onResume
 * reads the order id from the launching intent and asks the presenter to load it; the presenter
 * calls back showLoanDetail, which fills the labels, enables progress steps by stage and builds
 * two lists. Clicks on the service icon, a contact in the list or a progress row with a number all
 * store a number in phoneNumber and go through the phone-permission check to a confirm dialog.
 * Confirming cancel goes back to the presenter, and onCancelSuccess posts the list position on the
 * event bus before opening the cancel-reason screen. Network state events re-enable or disable
 * cancel.
 */
package com.oblanor.investment.ui.me.process.loandetail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblanor.investment.R;
import com.oblanor.investment.adapter.PersonAdapter;
import com.oblanor.investment.adapter.ProgressInfoAdapter;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.bean.LoanDetailBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.eventbus.NetStateEvent;
import com.oblanor.investment.eventbus.NotifyPositionEvent;
import com.oblanor.investment.ui.me.process.reason.CancelReasonActivity;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.widget.AlertDialog;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for LoanDetailContract and as the item-child click listener for the contact
 * list built in showLoanDetail.
 */
public class LoanDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, LoanDetailContract.View {
    /**
     * Callers supply the order id and the row position they came from; both travel as intent
     * extras read in onResume, and the position is echoed back on the event bus after a cancel.
     */
    public static void start(Context context, int borrowOrderId, int position) {
        context.startActivity(new Intent(context, LoanDetailActivity.class).putExtra("borrowOrderId", borrowOrderId).putExtra("position", position));
    }

    @Bind(R.id.tv_loan_time)
    TextView mTvLoanTime;
    @Bind(R.id.tv_state)
    TextView mTvState;
    @Bind(R.id.tv_loan_info)
    TextView mTvLoanInfo;
    @Bind(R.id.tv_cancel_apply)
    TextView mTvCancelApply;
    @Bind(R.id.tv_commit)
    TextView mTvCommit;
    @Bind(R.id.line1)
    View mLine1;
    @Bind(R.id.tv_phone_check)
    TextView mTvPhoneCheck;
    @Bind(R.id.lin2)
    View mLin2;
    @Bind(R.id.tv_order_receiver)
    TextView mTvOrderReceiver;
    @Bind(R.id.line3)
    View mLine3;
    @Bind(R.id.tv_order_completed)
    TextView mTvOrderCompleted;
    @Bind(R.id.rl_content)
    FrameLayout mRlContent;
    @Bind(R.id.rv_recyclerView)
    RecyclerView mRvRecyclerView;
    @Bind(R.id.tv_self_info_detail)
    TextView mTvSelfInfoDetail;
    @Bind(R.id.rl_personal_info)
    RelativeLayout mRlPersonalInfo;
    @Bind(R.id.tv_job_desc)
    TextView mTvJobDesc;
    @Bind(R.id.rl_job_info)
    RelativeLayout mRlJobInfo;
    @Bind(R.id.tv_assets_info)
    TextView mTvAssetsInfo;
    @Bind(R.id.rl_assets_info)
    RelativeLayout mRlAssetsInfo;
    @Bind(R.id.tv_credit_info_detail)
    TextView mTvCreditInfoDetail;
    @Bind(R.id.rl_credit_info)
    RelativeLayout mRlCreditInfo;
    @Bind(R.id.tv_auth_info)
    TextView mTvAuthInfo;
    @Bind(R.id.rl_auth_info)
    RelativeLayout mRlAuthInfo;
    @Bind(R.id.person_recyclerView)
    RecyclerView mPersonRecyclerView;
    @Bind(R.id.self_header_image)
    ImageView mSelfHeaderImage;
    @Bind(R.id.self_info)
    TextView mSelfInfo;
    @Bind(R.id.job_img)
    ImageView mJobImg;
    @Bind(R.id.job_title)
    TextView mJobTitle;
    @Bind(R.id.assets_image)
    ImageView mAssetsImage;
    @Bind(R.id.assets_title)
    TextView mAssetsTitle;
    @Bind(R.id.credit_info_image)
    ImageView mCreditInfoImage;
    @Bind(R.id.credit_info_title)
    TextView mCreditInfoTitle;
    @Bind(R.id.auth_image)
    ImageView mAuthImage;
    @Bind(R.id.auth_title)
    TextView mAuthTitle;

    /**
     * Filled by the injection in attachPresenter; initListeners and onDestroy check it for null
     * before use.
     */
    @Inject
    LoanDetailPresenter presenter;

    /**
     * Matched in onRequestPermissionsResult so only the answer to this screen's CALL_PHONE request
     * opens the call dialog.
     */
    private static final int REQUEST_CODE_CALL_PHONE = 1;

    /**
     * Holds the number for the next call dialog. Every call path sets it first, and showCallDialog
     * reads it both for the message and for the dial URI.
     */
    private String phoneNumber;
    /**
     * Both default to -1 when the intent lacks the extra. borrowOrderId is reused by the cancel
     * request and the reason screen; position only by the cancel event.
     */
    private int borrowOrderId;
    private int position;
    /**
     * Set once the order shown is ended or cancelled: the network coming back does not make it
     * cancellable again.
     */
    private boolean ended;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_detail;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        // Injection fills presenter; it has to happen before initListeners attaches this view to
        // it.
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initToolbar() {
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleText.setText(getString(R.string.loan_detail));
        titleRightImage.setVisibility(View.VISIBLE);
        titleRightImage.setImageResource(R.mipmap.customer_service);
    }

    @Override
    public void initData() {
        // The isRegistered check keeps a repeat call from registering twice; onDestroy unregisters
        // with the same guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the detail reloads after returning from the
        // dialer or the cancel-reason screen. The loading dialog shown here is dismissed by
        // showLoanDetail or by the error callbacks. The second argument is 0 here and 1 from the
        // cancel dialog.
        borrowOrderId = getIntent().getIntExtra("borrowOrderId", -1);
        showLoadingDialog();
        presenter.loadOrCancel(borrowOrderId, 0);
        position = getIntent().getIntExtra("position", -1);
    }

    @Override
    public void initListeners() {
        // Attaching only when injection succeeded keeps presenter callbacks from reaching a view
        // that was never registered.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void showLoanDetail(LoanDetailBean.ResultModelBean bean) {
        // Fills the whole screen from one result bean. Status picks a label and may disable
        // cancel, isFinished turns the cancel button into that label, progressTag enables steps
        // cumulatively, and the base message and progress list fill the lower sections.
        dismissLoadingDialog();
        //时间戳转成时间
        String timestap2Date = Helper.getTimestap2Date(bean.getSubmitDateline());
        mTvLoanTime.setText(timestap2Date + "发起借款申请");
        String statusText = "";
        // Computed before the switches so onNetStateEvent can keep cancel disabled later. Status 3
        // or 4, or isFinished 1, sets it; for example status 2 with isFinished 0 leaves it false.
        ended = bean.getStatus() == 3 || bean.getStatus() == 4 || bean.getIsFinished() == 1;
        switch (bean.getStatus()) {
            case 0://等待审核
                statusText = "等待审核";
                break;
            case 1://等待接单
                statusText = "等待接单";
                break;
            case 2://已接单
                statusText = "已接单";
                break;
            case 3://借款结束
                statusText = "借款结束";
                mTvCancelApply.setEnabled(false);
                break;
            case 4://已取消
                statusText = "已取消";
                mTvCancelApply.setEnabled(false);
                break;
        }
        // The state line shows the order name, not statusText; statusText is used only on the
        // cancel button once the order is finished.
        mTvState.setText(bean.getOrderName());
        mTvLoanInfo.setText("编号: " + bean.getOrderNo() + "\n借款: " + bean.getAmount() + "\n期限: " + bean.getLength());
        // Once finished, the cancel button becomes a disabled label showing the status text. For a
        // status outside 0–4, statusText stays empty and the label goes blank.
        switch (bean.getIsFinished()) {
            case 1://完结了
                mTvCancelApply.setText(statusText);
                if (mTvCancelApply.isEnabled()) {
                    mTvCancelApply.setEnabled(false);
                }
                break;
        }
        // Each tag enables the earlier steps along with its own: tag 1 enables commit and phone
        // check, tag 3 all four. Tag 2 instead switches the content area to the contact list and
        // enables no steps. Any other tag changes nothing.
        switch (bean.getProgressTag()) {
            case 0://已提交申请
                mTvCommit.setEnabled(true);
                break;
            case 1://机构审核
                mTvCommit.setEnabled(true);
                mTvPhoneCheck.setEnabled(true);
                break;
            case 2://等待接单
                // Shows the container's first child and hides its second by index, so this relies
                // on the child order in the layout.
                mRlContent.getChildAt(0).setVisibility(View.VISIBLE);
                mRlContent.getChildAt(1).setVisibility(View.GONE);
                List<LoanDetailBean.ResultModelBean.BusinessMenVOListBean> businessMenVOList = bean.getBusinessMenVOList();
                mPersonRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                PersonAdapter adapter = new PersonAdapter();
                mPersonRecyclerView.setAdapter(adapter);
                adapter.setNewData(businessMenVOList);
                adapter.setOnItemChildClickListener(this);
                break;
            case 3://已接单
                mTvCommit.setEnabled(true);
                mTvPhoneCheck.setEnabled(true);
                mTvOrderReceiver.setEnabled(true);
                mTvOrderCompleted.setEnabled(true);
                break;
        }
        LoanDetailBean.ResultModelBean.BaseMessageBean baseMessage = bean.getBaseMessage();
        // Each of the five sections shows the server text, or a placeholder label when it is
        // exactly empty.
        if (!TextUtils.equals("", baseMessage.getUserInfo())) {
            mTvSelfInfoDetail.setText(baseMessage.getUserInfo());
        } else {
            mTvSelfInfoDetail.setText("无");
        }

        if (!TextUtils.equals("", baseMessage.getCreditInfo())) {
            mTvCreditInfoDetail.setText(baseMessage.getCreditInfo());
        } else {
            mTvCreditInfoDetail.setText("无");
        }

        if (!TextUtils.equals("", baseMessage.getJobInfo())) {
            mTvJobDesc.setText(baseMessage.getJobInfo());
        } else {
            mTvJobDesc.setText("无");
        }

        if (!TextUtils.equals("", baseMessage.getPropertyInfo())) {
            mTvAssetsInfo.setText(baseMessage.getPropertyInfo());
        } else {
            mTvAssetsInfo.setText("无");
        }

        if (!TextUtils.equals("", baseMessage.getIdentificationInfo())) {
            mTvAuthInfo.setText(baseMessage.getIdentificationInfo());
        } else {
            mTvAuthInfo.setText("无");
        }


        List<LoanDetailBean.ResultModelBean.ProgressBean> progress = bean.getProgress();
        mRvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is made on every load, so repeated resumes replace the list instead of
        // appending to it.
        ProgressInfoAdapter adapter = new ProgressInfoAdapter(progress.size(), bean.getAcceptOrderCount());
        mRvRecyclerView.setAdapter(adapter);
        adapter.setNewData(progress);

        // A row leads to a call only when Helper.getNumber finds a non-empty number in its
        // message; otherwise the tap does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LoanDetailBean.ResultModelBean.ProgressBean item = (LoanDetailBean.ResultModelBean.ProgressBean) adapter.getItem(position);
                String number = Helper.getNumber(item.getMessage());
                if (!TextUtils.equals("", number)) {
                    phoneNumber = number;
                    checkCallPermission();
                }
            }
        });
    }

    @Override
    public void onCancelSuccess() {
        // The event carries the position from the launching intent, so the list it came from can
        // refresh that one row; it is -1 if no position was passed.
        NotifyPositionEvent event = new NotifyPositionEvent();
        event.setPosition(position);
        EventBus.getDefault().post(event);
        CancelReasonActivity.start(this, borrowOrderId);
    }

    @OnClick({R.id.tv_cancel_apply, R.id.main_title_img_left, R.id.main_title_img_right})
    public void onViewClicked(View view) {
        // A single handler for all three bound clicks, routed by view id; the ViewBinder routes
        // the same three ids here.
        switch (view.getId()) {
            case R.id.tv_cancel_apply:
                showCancelDialog();
                break;
            case R.id.main_title_img_left:
                finish();
                break;
            case R.id.main_title_img_right:
                // Hyphens are stripped from the service number before dialing, so a string such as
                // 12-34 becomes 1234.
                phoneNumber = getString(R.string.service_number).replaceAll("-", "");
                checkCallPermission();
                break;
        }
    }

    private void checkCallPermission() {
        // Below API 23 the permission is granted at install, so the dialog shows at once. From API
        // 23 on, the dialog waits for onRequestPermissionsResult when the permission is missing.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                /** 判断是否需要解释该权限 */
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
                }
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
            } else {
                showCallDialog();
            }
        } else {
            showCallDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults, which can happen when the request is interrupted, or a denial
        // leaves the screen without a dialog.
        if (requestCode == REQUEST_CODE_CALL_PHONE && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showCallDialog();
        }
    }

    private void showCallDialog() {
        new AlertDialog(this).builder().setMsg(phoneNumber).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call there.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }
        }).show();
    }

    private void showCancelDialog() {
        new AlertDialog(this).builder().setMsg("确定取消此借款申请吗？").setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消，并跳转到 原因页面
                showLoadingDialog();
                // Flag 1 marks this request as the cancel, as opposed to the 0 used on resume; the
                // loading dialog stays until a callback dismisses it.
                presenter.loadOrCancel(borrowOrderId, 1);
            }
        }).show();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LoanDetailBean.ResultModelBean.BusinessMenVOListBean item = (LoanDetailBean.ResultModelBean.BusinessMenVOListBean) adapter.getItem(position);
        phoneNumber = item.getMobile();
        checkCallPermission();
    }

    /**
     * onRetry, onClose and onUrlChanged all close the loading dialog so it does not stay up after
     * a failed request; onUrlChanged also toasts the message.
     */
    @Override
    public void onRetry() {
        dismissLoadingDialog();
    }

    @Override
    public void onClose() {
        dismissLoadingDialog();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onUrlChanged(String msg) {
        dismissLoadingDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching first stops presenter callbacks from touching views after destruction; the bus
        // is unregistered with the same isRegistered guard used in initData.
        if (presenter != null) {
            presenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it touches a view. Cancel is enabled only when the network
     * is up and the order is not ended; for example, with ended true, a back-online event still
     * leaves it disabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetStateEvent(NetStateEvent event) {
        //当前网络是否通畅
        mTvCancelApply.setEnabled(event.getIsOnNet() && !ended);
    }


}
