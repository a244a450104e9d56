/*
 * Settings screen that shows the app version and push toggle, opens the phone, password and about
 * screens, checks for updates and logs out. On entry it gets a SettingPresenter by injection,
 * starts a silent update check and fills the version text and toggle from stored values.
 * initListeners then attaches the activity as the presenter's view, and onDestroy detaches it.
 * Toggle changes go through the push SDK and the presenter to the server. Update results come back
 * through showUpdate, where isFirstCheck tells the silent check from a tap.
 */
package com.oblanor.investment.ui.me.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblanor.investment.R;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.bean.UpdateApkBean;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.UiComponentImpl;
import com.oblanor.investment.eventbus.ToMainTabEvent;
import com.oblanor.investment.ui.me.setting.alert.phone.AlertPhoneActivity;
import com.oblanor.investment.ui.me.setting.alert.pwd.AlertPwdActivity;
import com.oblanor.investment.ui.me.setting.us.AboutUsActivity;
import com.oblanor.investment.update.ApkUpdateHelper;
import com.oblanor.investment.utils.CommonDataUtils;
import com.oblanor.investment.utils.DeviceUtils;
import com.oblanor.investment.utils.Helper;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.widget.ActionSheetDialog;
import com.oblanor.investment.widget.LeftRightTextView;
import com.igexin.sdk.PushManager;

import javax.inject.Inject;

public class SettingActivity extends BaseActivity implements SettingContract
        .SettingViewContract {

    @Bind(R.id.tv_change_no)
    TextView mTvChangeNo;
    @Bind(R.id.tv_alert_pwd)
    TextView mTvAlertPwd;
    @Bind(R.id.tb_message_push)
    ToggleButton mTbMessagePush;
    @Bind(R.id.tv_about_us)
    TextView mTvAboutUs;
    @Bind(R.id.btn_log_out)
    Button mBtnLogOut;
    @Bind(R.id.tv_version)
    LeftRightTextView mTvVersion;
    @Bind(R.id.tv_new)
    TextView mTvNew;
    /**
     * While true, the next showUpdate result (the silent check on entry) only shows the "new"
     * badge; later results, from taps on the version row, open the update flow.
     */
    private boolean isFirstCheck = true;
    @Inject
    SettingPresenter presenter;


    /**
     * Opens the screen with an explicit intent and no extras; the screen reads no arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void attachPresenter(AppComponent appComponent) {
        // Builds the UI component on top of the app component and injects this activity, which is
        // how presenter gets set; until this runs, presenter is null.
        UiComponentImpl.newBuilder().appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void initToolbar() {
        titleLeftImage.setImageResource(R.mipmap.back_right_white);
        titleLeftImage.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.setting));
    }

    @Override
    public void initData() {
        // Sends the device's version code and name; unlike the tap on the version row, this
        // request shows no loading dialog.
        presenter.checkUpdate(
                DeviceUtils.getVersionCode(context), DeviceUtils.getVersionName
                        (context));
        // 获取版本信息
        String version = Helper.getVersion(this);
        mTvVersion.setTextRight(version);
        // 获取开关状态
        int switchStatus = CommonDataUtils.getSwitchStatus(this);
        // Only a stored value of 1 shows the toggle on; 0 or any other value shows it off.
        mTbMessagePush.setChecked(switchStatus == 1);
    }

    @Override
    public void initListeners() {
        // Attaching lets the presenter's callbacks reach this activity; the null check matches the
        // one in onDestroy.
        if (null != presenter) {
            presenter.attachView(this);
        }

        // The user id is read once here, so the toggle binds or unbinds the alias for the id
        // stored when the listeners were set up.
        final String userId = (String) spManager.getUserId("userId", "");
        //开关监听
        mTbMessagePush.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean
                    isChecked) {
                // Each change binds or unbinds the push alias and sends the state to the server;
                // the presenter stores it locally once the server has taken it.
                if (isChecked) {
                    PushManager.getInstance().bindAlias(SettingActivity.this
                            .getApplicationContext(), userId);
                    // 1 and 0 are the two status values sent to the server, the same values
                    // initData compares against.
                    presenter.setSwitchStatus(1, spManager);
                } else {
                    PushManager.getInstance().unBindAlias(SettingActivity.this
                            .getApplicationContext(), userId, false);
                    presenter.setSwitchStatus(0, spManager);
                }
            }
        });
        //控制退出按钮
        if (TextUtils.equals("", CommonDataUtils.getRefreshToken(this))) {
            mBtnLogOut.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_change_no, R.id.tv_alert_pwd, R.id.tv_version, R.id
            .tv_about_us, R.id.btn_log_out, R.id.main_title_img_left})
    public void onViewClicked(View view) {
        // The back image in the title bar only closes the screen.
        switch (view.getId()) {
            case R.id.tv_change_no:
                //修改手机号
                AlertPhoneActivity.start(this);
                break;
            case R.id.tv_alert_pwd:
                //修改登录密码
                addActivity(this);
                AlertPwdActivity.start(this);
                break;
            case R.id.tv_version:
                //版本更新
                showLoadingDialog();
                presenter.checkUpdate(
                        DeviceUtils.getVersionCode(context), DeviceUtils
                                .getVersionName(context));
                break;
            case R.id.tv_about_us:
                //关于我们
                AboutUsActivity.start(this);
                break;
            case R.id.btn_log_out:
                //退出登录
                showLogOutDialog();
                break;
            case R.id.main_title_img_left:
                finish();
        }
    }

    private void showLogOutDialog() {
        // A cancelable action sheet with a single red logout item; only choosing that item logs
        // out, and cancelling or tapping outside just closes the sheet.
        new ActionSheetDialog(this).builder().setTitle
                (getString(R.string.log_out_title)).setCancelable(true)
                .setCanceledOnTouchOutside(true).
                addSheetItem("退出登录", ActionSheetDialog.SheetItemColor
                                .Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                logOut();
                            }
                        }).show();
    }

    private void logOut() {
        // This user id comes from the "msg" store; when it is empty there is no alias to unbind,
        // so the push call is skipped.
        String userId = (String) spManager.get("userId", "", "msg");
        if (!userId.equals("")) {
            PushManager.getInstance().unBindAlias(this, userId, true);
        }
        // Runs after the alias unbind, which needed the user id read just before.
        CommonDataUtils.deleteUidAndMsgFile(this);

        ToastUtils.showToast("退出登录成功");

        // A sticky post keeps the event for subscribers that register later, so one registering
        // after this screen finishes still receives ToMainTabEvent with 0.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ToMainTabEvent(0));

        finish();
    }

    @Override
    public void onSwitchSuccess() {

    }

    @Override
    public void onSwitchFail() {

    }

    /**
     * Example: the silent result on entry with needUpdate 1 shows the badge and clears the flag;
     * a later result opens ApkUpdateHelper, which offers the update or says there is none.
     */
    @Override
    public void showUpdate(UpdateApkBean updateApkBean) {
        //检查新版本
        if (isFirstCheck) {
            if (updateApkBean.getNeedUpdate() == 1) {
                mTvNew.setVisibility(View.VISIBLE);
            }
            isFirstCheck = false;
        } else {
            new ApkUpdateHelper(this).checkUpdate(updateApkBean);
        }
    }

    @Override
    public void onRetry() {
        // Called when a request fails; here it only closes the loading dialog, so the user can tap
        // the version row again.
        dismissLoadingDialog();
    }

    @Override
    public void onClose() {
        // The presenter calls this before handling an update result and when the switch request
        // completes.
        dismissLoadingDialog();
    }

    /**
     * The presenter passes error texts here, and they are shown as a toast. A check that failed
     * for want of network ends here too, so the loading dialog is closed.
     */
    @Override
    public void onUrlChanged(String msg) {
        dismissLoadingDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onFinish() {
        // Unlike onClose, onRetry and onUrlChanged, this opens the loading dialog rather than
        // closing it.
        showLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            // Undoes the attachView done in initListeners.
            presenter.detachView();
        }
    }
}
