/*
 * Screen for changing the login password with a verification code: the user requests a code, types
 * it and a new password, and submits. Text watchers push each edit into AlertPwdPresenter, which
 * enables or disables the submit button. Clicks reach the presenter together with the shared
 * preferences manager. The presenter answers through the view callbacks here to start the resend
 * countdown, show messages, dismiss the loading dialog or log out. The presenter is injected in
 * attachPresenter, attached in initData and detached in onDestroy.
 */
package com.oblanor.investment.ui.me.setting.alert.pwd;

import android.app.Activity;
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
import com.oblanor.investment.eventbus.ToMainTabEvent;
import com.oblanor.investment.ui.login.LoginActivity;
import com.oblanor.investment.utils.CommonDataUtils;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.widget.AutoEditText;
import com.oblanor.investment.widget.TimeCount;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import javax.inject.Inject;

public class AlertPwdActivity extends BaseActivity implements AlertPwdContract.AlertPwdContractView {
    /**
     * Needs no extras, because the presenter reads the phone number from stored preferences
     * itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AlertPwdActivity.class);
        context.startActivity(intent);
    }

    @Inject
    AlertPwdPresenter presenter;

    @Bind(R.id.tv_hello_user)
    TextView mTvHelloUser;
    @Bind(R.id.et_in_auth_code)
    EditText mEtInAuthCode;
    @Bind(R.id.tv_get_auth_code)
    TextView mTvGetAuthCode;
    @Bind(R.id.aet_set_new_pwd)
    AutoEditText mAetSetNewPwd;
    @Bind(R.id.btn_sure_alert)
    Button mBtnSureAlert;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alert_pwd;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        UiComponentImpl.newBuilder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initToolbar() {
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleLeftImage.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.alert_pwd));
    }

    @Override
    public void initData() {
        presenter.attachView(this);
    }

    @Override
    public void initListeners() {
        // The greeting is set only when a refresh token is stored; with none, the text view keeps
        // whatever the layout gives it.
        if (!TextUtils.equals("", CommonDataUtils.getRefreshToken(this))){
            String number = CommonDataUtils.getPhone(this);
            mTvHelloUser.setText(Helper.getStarMobile(number) + ", 您好");
        }
        addInputWatchers();
    }

    /**
     * Each watcher forwards the whole text after every edit, so the presenter always holds the
     * current values. The presenter calls back on its view, so attachView in initData must have
     * run before any text changes.
     */
    private void addInputWatchers() {
        mEtInAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                presenter.setCode(editable.toString());
            }
        });
        mAetSetNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                presenter.setPassword(editable.toString());
            }
        });
    }

    @OnClick({R.id.tv_get_auth_code, R.id.btn_sure_alert, R.id.main_title_img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_img_left:
                finish();
                break;
            case R.id.tv_get_auth_code:
                presenter.sendAuthCode(spManager);
                break;
            case R.id.btn_sure_alert:
                // The loading dialog shown next is dismissed by onUrlChanged, onRetry or onClose.
                // That includes the case where validation fails and the presenter only shows a
                // message.
                addActivity(this);
                showLoadingDialog();
                presenter.validateAndSubmit(spManager);
                break;
            default:
                break;
        }
    }

    //    跳转，退出登录清除未关闭的界面
    @Override
    public void logout() {
        // Login is started first. Then every activity in getActivities is finished and the list is
        // cleared, so none of them stays on the back stack under the login screen.
        LoginActivity.start(this);
        List<Activity> activities = getActivities();
        if (activities != null) {
            for (int i = 0; i < activities.size(); i++) {
                activities.get(i).finish();
            }
            activities.clear();
        }
        String account = (String) spManager.get("userId", "", "msg");
        // The push alias is unbound only when a user id is stored under "userId" in the "msg"
        // preferences; an empty id skips the call.
        if (!account.equals("")) {  //解绑账号的处理
            PushManager.getInstance().unBindAlias(this, account, true);
        }
        CommonDataUtils.deleteUidAndMsgFile(this);
        // Posted sticky so that a subscriber registering after this point still receives the
        // event.
        EventBus.getDefault().postSticky(new ToMainTabEvent(0));
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        mBtnSureAlert.setEnabled(enabled);
    }

    @Override
    public void startCountdown() {
        // A fresh TimeCount is built for each successful code request, driving mTvGetAuthCode for
        // AppConstants.codeCountdownSeconds.
        TimeCount timeCount = new TimeCount(AppConstants.codeCountdownSeconds, mTvGetAuthCode);
        timeCount.start();
    }

    @Override
    public void onRetry() {
        dismissLoadingDialog();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onClose() {
        dismissLoadingDialog();
    }

    @Override
    public void onUrlChanged(String msg) {
        dismissLoadingDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if injection never ran, and the check keeps teardown from
        // dereferencing it.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
