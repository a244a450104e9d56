/*
 * Runs the main screen: four tab fragments sit in fl_content and are switched through
 * FragmentTabController when rgBottomBar changes. The presenter is injected in attachPresenter and
 * attached in initData, then used for background fetches that write into spManager. EventBus
 * connects this screen to the rest of the app. A UserOutEvent shows a dialog that cannot be
 * dismissed and whose only button logs out. Logging out posts ToMainTabEvent(0), which this same
 * activity receives to return to the first tab. Stored tokens are copied into TokenHolder at
 * startup and blanked on logout.
 */
package com.oblanor.investment.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.oblanor.investment.R;
import com.oblanor.investment.api.TokenHolder;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.base.FragmentBackHelper;
import com.oblanor.investment.di.AppComponent;
import com.oblanor.investment.di.MainComponentImpl;
import com.oblanor.investment.eventbus.ToMainTabEvent;
import com.oblanor.investment.eventbus.UserOutEvent;
import com.oblanor.investment.service.IntentService;
import com.oblanor.investment.service.PushService;
import com.oblanor.investment.ui.FragmentTabController;
import com.oblanor.investment.ui.fragment.home.HomeFragment;
import com.oblanor.investment.ui.fragment.large.LargeLoanFragment;
import com.oblanor.investment.ui.fragment.me.MeFragment;
import com.oblanor.investment.ui.fragment.smallloan.SmallLoanFragment;
import com.oblanor.investment.utils.AppUtils;
import com.oblanor.investment.utils.CommonDataUtils;
import com.oblanor.investment.utils.ToastUtils;
import com.oblanor.investment.utils.UMengUtil;
import com.oblanor.investment.widget.AlertDialog;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the four bottom tabs and reacts to logout and tab-switch events.
 */
public class MainActivity extends BaseActivity implements FragmentTabController.TabSelectListener, MainContract.View {
    @Inject
    public MainPresenter presenter;
    @Bind(R.id.rg_bottom_bar)
    RadioGroup rgBottomBar;
    @Bind(R.id.tv_small_loan_bottom_tip)
    TextView mTvSmallLoanBottomTip;
    private int currentTab;
    private FragmentTabController tabController;
    /**
     * Holds the tab fragments in tab-index order and is filled once in initData. getFragments
     * returns this same list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private static final int DEFAULT_TAB_INDEX = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Starts the activity with a plain intent and no flags, so the caller's task and back stack
     * decide where it lands.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * This override neither calls super nor writes to outState, so nothing is put into the bundle
     * for a later re-creation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Building the component and injecting this activity sets presenter and the BaseActivity
     * members; initData needs presenter to be set.
     */
    @Override
    protected void attachPresenter(AppComponent appComponent) {
        MainComponentImpl.newBuilder().appComponent(appComponent).build().injectMainActivity(this);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guarded by isRegistered, so register runs once. It stays registered until onDestroy, so
        // events posted while another screen is in front (tab switch, forced logout) still arrive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent returns the newest one, not the one
        // that first created the activity.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //初始化个推推送SDK
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
    }

    @Override
    public void initData() {
        presenter.attachView(this);

        //启动个推服务
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), IntentService.class);

        // Copies both tokens from stored data into TokenHolder before the tab fragments are
        // created.
        TokenHolder.setRefreshToken(CommonDataUtils.getRefreshToken(context));
        TokenHolder.setAccessToken(CommonDataUtils.getAccessToken(context));

        // The add order fixes the tab indices used by onTabSelected and ToMainTabEvent: 0
        // HomeFragment, 1 SmallLoanFragment, 2 LargeLoanFragment, 3 MeFragment.
        fragments.add(new HomeFragment());
        fragments.add(new SmallLoanFragment());
        fragments.add(new LargeLoanFragment());
        fragments.add(new MeFragment());
        tabController = new FragmentTabController(getSupportFragmentManager(), fragments, R.id.fl_content, rgBottomBar, this, context);

        //获取设备信息
        UMengUtil.getDeviceInfo(this);
    }

    /**
     * Only starts the request. The presenter writes "isHide" later when the response arrives, so
     * getHideState called right after this may still return the previous value.
     */
    public void loadHideState() {
        presenter.fetchHideState(spManager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onTabSelected(RadioGroup group, int checkedId, int tabIndex) {
        // Index 1 is the only tab that shows the tip; every other index hides it. For example,
        // moving from index 1 to index 3 hides it, and moving back shows it again. Each branch
        // checks the current visibility first, so repeated selections of the same tab change
        // nothing.
        switch (tabIndex) {
            case 0:
                if (mTvSmallLoanBottomTip.getVisibility() == View.VISIBLE)
                    mTvSmallLoanBottomTip.setVisibility(View.GONE);
                break;
            case 1:
                if (mTvSmallLoanBottomTip.getVisibility() == View.GONE)
                    mTvSmallLoanBottomTip.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (mTvSmallLoanBottomTip.getVisibility() == View.VISIBLE)
                    mTvSmallLoanBottomTip.setVisibility(View.GONE);

                // The identity flags are fetched only when a non-empty access token is stored, so
                // logged-out users on tab 2 cause no request.
                if (!spManager.getUidMsgData("accessToken", "").equals(""))
                    presenter.fetchIdentify(spManager);
                break;
            case 3:
                if (mTvSmallLoanBottomTip.getVisibility() == View.VISIBLE)
                    mTvSmallLoanBottomTip.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserOutEvent event) {
        // The dialog cannot be cancelled, so the only way to dismiss it is the button, and that
        // button always calls logout.
        new AlertDialog(this).builder().setCancelable(false).setMsg(event.getMsg())
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                    }
                }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToMainTabEvent event) {
        ((RadioButton) rgBottomBar.getChildAt(event.getTabPosition())).setChecked(true);
        tabController.selectTab(event.getTabPosition());
    }

    private void logout() {
        // userId is read first because the stored user data is deleted a few lines below, and
        // unbinding the push alias needs it.
        String userId = (String) spManager.get("userId", "", "msg");
        if (!userId.equals("")) {
            PushManager.getInstance().unBindAlias(this, userId, true);
        }

        CommonDataUtils.deleteUidAndMsgFile(AppUtils.getAppContext());
        ToastUtils.showToast("退出登录成功");
        // Posted as sticky, so EventBus also keeps it for later subscribers. This activity is
        // already registered and switches to tab 0 when it arrives on the main thread.
        EventBus.getDefault().postSticky(new ToMainTabEvent(0));
        TokenHolder.setAccessToken("");
        TokenHolder.setRefreshToken("");
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public int getHideState() {
        // Returns 1 when no "isHide" value has been stored yet, for example before the first
        // fetchHideState response.
        return (int) spManager.getHideState("isHide", 1);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onUrlChanged(String url) {
        ToastUtils.showToast(url);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onBackPressed() {
        // When no fragment handles Back, the activity does not finish. It sends a HOME intent so
        // the app moves to the background and the tabs keep their state.
        if (!FragmentBackHelper.handleBack(this)) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

}
