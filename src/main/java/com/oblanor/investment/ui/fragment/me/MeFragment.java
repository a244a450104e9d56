/*
 * Runs the account page. It shows whether the user is logged in and verified, routes taps on its
 * entries to other screens after login checks, and offers a support phone call behind a runtime
 * permission. Views are filled by ButterKnife from the @Bind fields, the SharePresenter is
 * injected in attachPresenter and attached in initViews, and user-data events arrive over EventBus
 * only between onStart and onStop. The presenter reports back through the ShareContractView
 * callbacks, which close the loading dialog and either pass share data on to WeChat, QQ Zone or
 * the clipboard, or show a toast. Login and verification state are read from CommonDataUtils each
 * time the page is refreshed.
 */
package com.oblanor.investment.ui.fragment.me;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseFragment;
import com.oblanor.investment.bean.ShareBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.eventbus.UpdateUserDataEvent;
import com.oblanor.investment.ui.login.LoginActivity;
import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.ui.me.authentication.AuthActivity;
import com.oblanor.investment.ui.me.authentication.authdetail.AuthDetailActivity;
import com.oblanor.investment.ui.me.feedback.FeedbackActivity;
import com.oblanor.investment.ui.me.help.HelpActivity;
import com.oblanor.investment.ui.me.message.MessageActivity;
import com.oblanor.investment.ui.me.process.ProcessActivity;
import com.oblanor.investment.ui.me.setting.SettingActivity;
import com.oblanor.investment.ui.me.smallloanslot.SmallLoanSlotActivity;
import com.oblanor.investment.utils.ClickFilter;
import com.oblanor.investment.utils.CommonCheckUserStatusUtils;
import com.oblanor.investment.utils.CommonDataUtils;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.widget.ActionSheetDialog;
import com.oblanor.investment.widget.LeftRightTextView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ShareContractView so SharePresenter can call back into this fragment once it has been
 * attached as the presenter's view.
 */
public class MeFragment extends BaseFragment implements ShareContract.ShareContractView {
    private static final String TAG = "MeFragment";
    @Bind(R.id.username_text)
    TextView usernameText;
    @Bind(R.id.certification_tip)
    TextView certificationTip;
    /**
     * Selects the target in showShareData: 0 sends to a WeChat chat, 1 to the WeChat timeline, 2
     * to QQ Zone and 4 copies the link. Any other value does nothing.
     */
    private int shareType = 0;
    private IWXAPI wxApi;
    private Tencent tencentApi;
    /**
     * Set during attachPresenter through MeFragmentMembersInjector; the null checks in initViews
     * and onDestroy cover the case where injection did not run.
     */
    @Inject
    SharePresenter presenter;
    @Bind(R.id.rl_in_auth)
    RelativeLayout mRlInAuth;
    @Bind(R.id.main_title_text)
    TextView mainTitleText;
    @Bind(R.id.main_title_img_right)
    ImageView mainTitleImgRight;
    @Bind(R.id.call_phone)
    LeftRightTextView mCallPhone;
    @Bind(R.id.limit_footprint)
    TextView mLimitFootprint;
    private int loginState = 0;
    private MainActivity mainActivity;
    private String userName;
    private Dialog shareDialog;
    /**
     * Request codes that let onRequestPermissionsResult match each result to the request that
     * asked for it.
     */
    private static final int REQUEST_CALL_PHONE = 1;
    private static final int REQUEST_LOCATION = 2;

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the name and status each time the page comes back, so login or verification
        // done on other screens shows up here.
        updateUserInfo();
        // The limit entry is made visible once the hide state is 0; otherwise it keeps its layout
        // visibility. Checked on every showing, as the state may arrive after the view was made.
        if (getHideState() == 0) {
            mLimitFootprint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses one of three states. An empty refresh token means logged out. A token with a verify
     * flag other than 1 means logged in but unverified, shown with the phone number. Otherwise the
     * stored user name is shown as verified. A null token does not equal "" under
     * TextUtils.equals, so it falls into the logged-in branches. Because the first branch already
     * takes the empty token, only the verify flag decides between the other two.
     */
    private void updateUserInfo() {
        //显示认证状态
        String refreshToken = CommonDataUtils.getRefreshToken(getActivity());

        if (TextUtils.equals("", refreshToken)) {
            //未登录
            usernameText.setText("未登录");
            certificationTip.setText("点击进行登录");
        } else if (!TextUtils.equals("", refreshToken) && CommonDataUtils.getVerify(getActivity()) != 1) {
            //登录但未认证
            String phone = CommonDataUtils.getPhone(getActivity());
            usernameText.setText(Helper.getStarMobile(phone));
            certificationTip.setText("点击进行身份认证");
        } else {
            userName = CommonDataUtils.getUserName(getActivity());
            usernameText.setText(Helper.showFirstAndEndVisible(userName));
            certificationTip.setText("已认证");
        }
    }

    /**
     * Delivered on the main thread, so updateUserInfo can set the TextViews directly. Events
     * arrive only while the fragment is registered, between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUserDataEvent event) {
        updateUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        // Builds a UI component on top of the app component and injects this fragment into it;
        // this is what fills presenter.
        UiComponentImpl.newBuilder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects registering the same subscriber twice, so the check prevents a second
        // register if onStart runs while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart, so events stop reaching the fragment once it is no longer visible.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initViews() {
        // If presenter is null, no view is attached and presenter callbacks never reach this
        // fragment.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    private void initShareSdks() {
        //微信
        wxApi = WXAPIFactory.createWXAPI(getAppContext(), "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
        //tencent
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getAppContext());
    }

    @Override
    public void initData() {
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void initToolbar() {
        mainTitleText.setText("我的");
        mainTitleImgRight.setImageResource(R.mipmap.install);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the page is shown again and MainActivity still reports hide state 1, it calls
        // loadHideState on the activity. Hiding the page does nothing.
        if (!hidden) {
            if (mainActivity != null) {
                if (mainActivity.getHideState() == 1) {
                    mainActivity.loadHideState();
                }
            }
        }
    }

    /**
     * Shared handler for all eight bound ids. ClickFilter.isFastClick drops taps that follow the
     * last one too closely, on top of the debounce the binder applies.
     */
    @OnClick({R.id.main_title_img_right, R.id.rl_in_auth, R.id.check_progress, R.id.message_center, R.id.limit_footprint, R.id.help, R.id.opinion, R.id.call_phone})
    public void onViewClicked(View view) {
        if (!ClickFilter.isFastClick()) {
            switch (view.getId()) {
                case R.id.main_title_img_right:
                    // The settings page opens only when checkLoginStatus returns true; otherwise
                    // nothing more happens here.
                    if (CommonCheckUserStatusUtils.checkLoginStatus(getActivity())) {
                        SettingActivity.start(getActivity());
                    }
                    break;
                case R.id.rl_in_auth:
                    // Routes in the same three ways updateUserInfo displays: not logged in goes to
                    // login, logged in with a verify flag other than 1 goes to identity
                    // verification, and otherwise to the verification details.
                    if (!CommonCheckUserStatusUtils.checkLoginStatusNoJump(getActivity())) {
                        LoginActivity.start(getActivity());
                    } else if (CommonCheckUserStatusUtils.checkLoginStatusNoJump(getActivity()) && CommonDataUtils.getVerify(getActivity()) != 1) {
                        AuthActivity.start(getActivity());
                    } else {
                        //跳转到实名认证详情页面
                        AuthDetailActivity.start(getActivity());
                    }
                    break;
                case R.id.check_progress:
                    //跳转到查看申请进度
                    if (CommonCheckUserStatusUtils.checkLoginStatus(getActivity())) {
                        ProcessActivity.start(getActivity());
                    }
                    break;
                case R.id.message_center:
                    //跳转到消息中心
                    if (CommonCheckUserStatusUtils.checkLoginStatus(getActivity())) {
                        MessageActivity.start(getActivity());
                    }
                    break;
                case R.id.limit_footprint:
                    //跳转到小贷额度
                    if (CommonCheckUserStatusUtils.checkLoginStatus(getActivity())) {
                        SmallLoanSlotActivity.start(getActivity());
                    }
                    break;
                // Help is the only screen here that opens without any login check.
                case R.id.help:
                    //跳转到帮助中心
                    HelpActivity.start(getActivity());
                    break;
                case R.id.opinion:
                    //跳转到意见反馈
                    if (CommonCheckUserStatusUtils.checkLoginStatus(getActivity())) {
                        FeedbackActivity.start(getActivity());
                    }
                    break;
                // The call dialog appears only after the permission check, either at once or from
                // onRequestPermissionsResult.
                case R.id.call_phone:
                    checkCallPermission();
                    break;
            }
        }

    }

    private void shareToWeChat() {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast("请先安装微信");
        } else {
            showLoadingDialog();
            presenter.setShareParams("weixin", "app");
        }
    }

    /**
     * Closes the loading dialog first, then routes on shareType. Values 0 and 1 both go to
     * shareWebPage, which picks the WeChat scene from shareType.
     */
    @Override
    public void showShareData(ShareBean.ResultModelBean data) {
        dismissLoadingDialog();
        switch (shareType) {
            case 0:
                shareWebPage(data);
                break;
            case 1:
                shareWebPage(data);
                break;
            case 2:
                shareToQzone(data);
                break;
            case 4:
                copyShareLink(data);
                break;
        }
    }

    /**
     * Wraps the URL, title and content from the server in a WeChat web page message. The current
     * time in milliseconds serves as the transaction string that labels this request.
     */
    private void shareWebPage(ShareBean.ResultModelBean data) {
        //微信分享
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = data.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = data.getTitle();
        msg.description = data.getContent();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        //目标场景
        //WXSceneSession:会话   WXSceneTimeline:朋友圈
        req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Sends the title and summary from the server data to QQ Zone; the result comes back through
     * shareListener.
     */
    private void shareToQzone(ShareBean.ResultModelBean data) {
        final Bundle params = new Bundle();
        params.putString("targetUrl", "http://c.y.qq.com/v8/playsong.html?songid=109325260&songmid=000kuo2H2xJqfA&songtype=0&source=mqq&_wv=1");
        params.putString("title", data.getTitle());
        params.putString("summary", data.getContent());
        tencentApi.shareToQzone(getActivity(), params, shareListener);
    }

    /**
     * Only logs the outcome of a QQ share; success, error and cancel change nothing on screen.
     */
    IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            Log.i(TAG, "onComplete: o = " + o.toString());
        }

        @Override
        public void onError(UiError uiError) {
            Log.i(TAG, "onError: uiError = " + uiError.errorMessage + "uiError.code = " + uiError.errorCode + ",," + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "onCancel: ");
        }
    };

    private void copyShareLink(ShareBean.ResultModelBean data) {
        //首先复制链接，然后消失dialog
        String url = data.getUrl();
        // Puts the URL on the clipboard as a raw URI clip, replacing the current primary clip,
        // then confirms with a toast.
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newRawUri("Label", Uri.parse(url));
        cm.setPrimaryClip(clipData);
        shareDialog.dismiss();

        ToastUtils.showToast("链接已复制到剪切板");
    }

    /**
     * 检查拨打电话的权限
     */
    private void checkCallPermission() {
        if (Build.VERSION.SDK_INT > 23) {
            if (ContextCompat.checkSelfPermission(getAppContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                //权限还没有授予，申请权限；由本页申请，结果才回到本页的onRequestPermissionsResult
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
            } else {
                //拥有了权限
                showCallDialog();
            }
        } else {
            showCallDialog();
        }
    }

    /**
     * 检查获取位置信息的权限
     */
    private void shareToQQ() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                }
            } else {
                showLoadingDialog();
                presenter.setShareParams("QQ", "app");
            }
        } else {
            showLoadingDialog();
            presenter.setShareParams("QQ", "app");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults can be empty when a request is interrupted, so its length is checked before
        // the first entry is read. A denial does nothing.
        switch (requestCode) {
            case REQUEST_CALL_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showCallDialog();
                }
                break;
            case REQUEST_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A granted location permission continues the QQ share by asking the presenter
                    // for share data.
                    showLoadingDialog();
                    presenter.setShareParams("QQ", "app");
                }
            default:
                break;
        }
    }

    private void showCallDialog() {
        // Takes the number from the right-hand text of the call entry and removes dashes, for
        // example "12-34" becomes "1234". The cleaned number is used both in the sheet label and
        // in the dial intent.
        final String phoneNumber = mCallPhone.getTextRight()
                .replaceAll("-", "");

        new ActionSheetDialog(getActivity()).builder()
                .setTitle(getString(R.string.call_tip))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拨打" + phoneNumber, ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // ACTION_DIAL opens the dialer with the number filled in; the call
                                // starts only if the user places it there.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                                startActivity(intent);
                            }
                        }).show();
    }

    @Override
    public void onRetry() {
        // Called by the presenter when the request errors; only the loading dialog is closed and
        // no message is shown.
        dismissLoadingDialog();
    }

    @Override
    public void onUrlChanged(String url) {
        // The presenter passes a failure text here when the result code is not 200, and it is
        // shown as a toast.
        dismissLoadingDialog();
        ToastUtils.showToast(url);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onClose() {
        // Called when the request stream completes, after any result has already been handled in
        // showShareData or onUrlChanged.
        dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null while the fragment object may remain, so they
        // must not be used until views are bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initViews; the null check matches the one there.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
