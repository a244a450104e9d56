/*
 * Drives the main screen and its home and me tabs against the shared stub server, starting each
 * case logged out. Tabs are switched by clicking the bottom bar's radio buttons and then draining
 * the main looper. Fragments are found among the screen's attached fragments. Many checks wait for
 * values the app stores in shared preferences, such as the server's hide flag or the per-user
 * identity flags, and then re-enter a tab so it redraws. Started screens are read from
 * AppLauncher, each report holding only the intents started since the previous one.
 */
package com.oblanor.investment.ui.main;

import static com.oblanor.investment.TestUser.tap;
import static com.oblanor.investment.TestUser.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.TestUser;
import com.oblanor.investment.api.TokenHolder;
import com.oblanor.investment.eventbus.ToMainTabEvent;
import com.oblanor.investment.ui.fragment.home.HomeFragment;
import com.oblanor.investment.ui.fragment.me.MeFragment;
import com.oblanor.investment.ui.fragment.smallloan.detail.SmallLoanDetailActivity;
import com.oblanor.investment.ui.login.LoginActivity;
import com.oblanor.investment.ui.me.authentication.AuthActivity;
import com.oblanor.investment.ui.me.authentication.authdetail.AuthDetailActivity;
import com.oblanor.investment.ui.me.feedback.FeedbackActivity;
import com.oblanor.investment.ui.me.help.HelpActivity;
import com.oblanor.investment.ui.me.message.MessageActivity;
import com.oblanor.investment.ui.me.process.ProcessActivity;
import com.oblanor.investment.ui.me.setting.SettingActivity;
import com.oblanor.investment.ui.me.smallloanslot.SmallLoanSlotActivity;
import com.oblanor.investment.ui.web.WebCommonActivity;
import com.oblanor.investment.utils.SPUtils;
import com.oblanor.investment.widget.SeekArc;
import com.oblanor.investment.widget.VerticalTextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The main screen with its four tabs, the home tab and the me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application context builds intents and reads shared preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Before
    public void loggedOut() {
        // Empty tokens mean no session carries over from an earlier case.
        TokenHolder.setAccessToken("");
        TokenHolder.setRefreshToken("");
    }

    @Test
    public void tabsSwitchOnRequestAndTheServersHideFlagShowsTheHiddenEntries() throws Exception {
        // The network goes off before the screen starts, so its first fetch of the flag fails.
        TestUser.registerAndLogIn("15911200071");
        // Started offline: the calculator settings, with the flag, cannot load.
        TestUser.setNetwork(false);
        Activity main = AppLauncher.start(new Intent(app, MainActivity.class));
        RadioGroup tabs = main.findViewById(R.id.rg_bottom_bar);
        assertEquals(4, tabs.getChildCount());

        // Until the server's flag says 0, it counts as 1: the entries stay hidden.
        tab(main, 3);
        View limit = fragment(main, MeFragment.class).getView().findViewById(R.id.limit_footprint);
        // Both the me tab's footprint entry and the small-loan apply button stay hidden while the
        // flag is unread.
        assertEquals(View.GONE, limit.getVisibility());
        assertEquals(View.GONE, applyButtonOfASmallLoan());
        // Back online, leaving and re-entering the me tab sends the request again; the wait reads
        // "isHide" from the "msg" file with 1 as default.
        TestUser.setNetwork(true);
        tab(main, 0);
        tab(main, 3);
        waitUntil(() -> Integer.valueOf(0).equals(SPUtils.get(app, "isHide", 1, "msg")));
        // A second round of tab switches redraws the me tab with the stored 0.
        tab(main, 0);
        tab(main, 3);
        assertEquals(View.VISIBLE, limit.getVisibility());
        assertEquals(View.VISIBLE, applyButtonOfASmallLoan());

        // The event asks the screen to switch to tab 1; draining the looper runs any work it posts
        // to the main thread.
        EventBus.getDefault().post(new ToMainTabEvent(1));
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) tabs.getChildAt(1)).isChecked());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_small_loan_bottom_tip).getVisibility());

        // The large-loan tab fetches the identity flags of the logged-in account.
        String uidMsg = SPUtils.get(app, "userId", "", "msg") + "msg";
        // The identity flags live in a file named after the user id plus "msg"; removing the flag
        // first means the wait, with -1 as default, passes only after a fresh fetch.
        app.getSharedPreferences(uidMsg, Context.MODE_PRIVATE).edit().remove("socialSecurityIdentify").commit();
        tab(main, 2);
        waitUntil(() -> Integer.valueOf(0).equals(SPUtils.get(app, "socialSecurityIdentify", -1, uidMsg)));
    }

    @Test
    public void aSecondMainScreenStillFetchesOnceTheFirstIsClosed() throws Exception {
        TestUser.registerAndLogIn("15911200101");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Activity second = AppLauncher.start(new Intent(app, MainActivity.class));
        // Tab 2 is visited and left before the first screen is destroyed, so returning to it
        // afterwards starts a new fetch.
        tab(second, 2);
        tab(second, 0);
        first.pause().stop().destroy();
        String uidMsg = SPUtils.get(app, "userId", "", "msg") + "msg";
        // The flag is removed again so only a fetch made after the first screen is gone can
        // satisfy the wait.
        app.getSharedPreferences(uidMsg, Context.MODE_PRIVATE).edit().remove("socialSecurityIdentify").commit();
        tab(second, 2);
        waitUntil(() -> Integer.valueOf(0).equals(SPUtils.get(app, "socialSecurityIdentify", -1, uidMsg)));
    }

    @Test
    public void theFirstStartRegistersTheDeviceOnlyOnce() throws Exception {
        AppLauncher.start(new Intent(app, MainActivity.class));
        // The first start registers the device and records this in the "msg" file along with a
        // device id.
        waitUntil(() -> (boolean) SPUtils.get(app, "first_device_register", false, "msg"));
        String deviceId = (String) SPUtils.get(app, "deviceId", "", "msg");
        assertFalse(deviceId.isEmpty());

        Activity again = AppLauncher.start(new Intent(app, MainActivity.class));
        HomeFragment home = fragment(again, HomeFragment.class);
        // Waits until the second screen's home has loaded its news and calculator, so its start-up
        // requests have finished before the id is compared.
        waitUntil(() -> ((VerticalTextView) home.getView().findViewById(R.id.marquee)).getCurrentView() != null
                && text(home.getView(), R.id.total_money).length() > 0);
        // An unchanged id shows the device was not registered a second time.
        assertEquals(deviceId, SPUtils.get(app, "deviceId", "", "msg"));
    }

    @Test
    public void homeLoadsTheNewsAndTheCalculatorAndItsPullToRefreshStops() throws Exception {
        Activity main = AppLauncher.start(new Intent(app, MainActivity.class));
        HomeFragment home = fragment(main, HomeFragment.class);
        View screen = home.getView();
        waitUntil(() -> text(screen, R.id.total_money).length() > 0);
        // The calculator starts at 1.00万元 over 3个月.
        assertEquals("1.00万元", text(screen, R.id.total_money));
        assertEquals("3个月", text(screen, R.id.calculate_month));
        VerticalTextView news = screen.findViewById(R.id.marquee);
        waitUntil(() -> news.getCurrentView() != null
                && ((TextView) news.getCurrentView()).getText().length() > 0);
        assertEquals("恭喜用户138****2046成功借款30000元", ((TextView) news.getCurrentView()).getText().toString());

        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh_layout);
        // The spinner is turned on by hand, so the check shows onRefresh turns it off when its
        // requests end.
        refresh.setRefreshing(true);
        home.onRefresh();
        waitUntil(() -> !refresh.isRefreshing());

        TestUser.setNetwork(false);
        refresh.setRefreshing(true);
        home.onRefresh();
        // Offline, the spinner still stops, and the network-failure toast is shown.
        waitUntil(() -> !refresh.isRefreshing());
        assertEquals("网络连接失败，请检查您的网络", ShadowToast.getTextOfLatestToast());
        TestUser.setNetwork(true);
    }

    @Test
    public void theCalculatorShowsTheRepaymentFromTheServersRatio() throws Exception {
        Activity main = AppLauncher.start(new Intent(app, MainActivity.class));
        View screen = fragment(main, HomeFragment.class).getView();
        waitUntil(() -> text(screen, R.id.total_money).length() > 0);
        // The monthly payment is what the app computes for the starting amount and term from the
        // ratio the server sends.
        assertEquals("3385.47", text(screen, R.id.calculate_month_pay));

        ((SeekArc) screen.findViewById(R.id.money_seek_arc)).setProgress(10);
        ((SeekArc) screen.findViewById(R.id.month_seek_arc)).setProgress(12);
        assertEquals("10.00万元", text(screen, R.id.total_money));
        assertEquals("12个月", text(screen, R.id.calculate_month));
        assertEquals("8761.85", text(screen, R.id.calculate_month_pay));
    }

    @Test
    public void theMailDotFollowsTheReadStateAndTheHomeEntriesOpenTheirScreens() throws Exception {
        TestUser.registerAndLogIn("15911200081");
        // A controller is used so the screen can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View dot = main.findViewById(R.id.new_mail_dot);
        // The dot appears once the server reports unread mail.
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);

        tap(main.findViewById(R.id.iv_mail));
        assertEquals(MessageActivity.class.getName(), onlyStarted().getComponent().getClassName());
        readEveryMessage();
        // Pausing and resuming makes the screen check the read state again, which hides the dot.
        controller.pause().resume();
        waitUntil(() -> dot.getVisibility() == View.GONE);

        tap(main.findViewById(R.id.home_center_tab_progress));
        assertEquals(ProcessActivity.class.getName(), onlyStarted().getComponent().getClassName());
        // The home data has to be loaded before the web entries are tapped.
        waitUntil(() -> text(main.findViewById(android.R.id.content), R.id.total_money).length() > 0);
        tap(main.findViewById(R.id.home_center_tab_test));
        Intent web = onlyStarted();
        assertEquals(WebCommonActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("borrow_test", web.getStringExtra("type"));
        // Each web entry passes its page address and a type extra to the shared web screen.
        assertEquals("http://loan.example/h5/borrowTest.html", web.getStringExtra("web_url"));
        tap(main.findViewById(R.id.home_center_tab_recommend));
        assertEquals("http://loan.example/h5/recommend.html", onlyStarted().getStringExtra("web_url"));

        TestUser.setNetwork(false);
        tap(main.findViewById(R.id.home_center_tab_test));
        assertEquals("网络连接失败，请检查您的网络", ShadowToast.getTextOfLatestToast());
        // Offline, the test entry shows only the network toast and starts no screen.
        assertTrue(AppLauncher.startedActivities().isEmpty());
        TestUser.setNetwork(true);
    }

    @Test
    public void theMeTabShowsTheAccountStateAndOpensEachEntry() throws Exception {
        Activity main = AppLauncher.start(new Intent(app, MainActivity.class));
        tab(main, 3);
        View me = fragment(main, MeFragment.class).getView();
        assertEquals("未登录", text(me, R.id.username_text));
        assertEquals("点击进行登录", text(me, R.id.certification_tip));
        // While logged out, the account header and feedback open the login screen, but help opens
        // directly.
        assertOpens(me, R.id.rl_in_auth, LoginActivity.class);
        assertOpens(me, R.id.opinion, LoginActivity.class);
        assertOpens(me, R.id.help, HelpActivity.class);

        TestUser.registerAndLogIn("15911200091");
        // Screens started while logging in are read and dropped.
        AppLauncher.startedActivities();
        assertEquals("159****0091", text(me, R.id.username_text));
        assertEquals("点击进行身份认证", text(me, R.id.certification_tip));
        assertOpens(me, R.id.rl_in_auth, AuthActivity.class);
        assertOpens(me, R.id.main_title_img_right, SettingActivity.class);
        assertOpens(me, R.id.check_progress, ProcessActivity.class);
        assertOpens(me, R.id.message_center, MessageActivity.class);
        assertOpens(me, R.id.opinion, FeedbackActivity.class);
        // The footprint entry is hidden until the hide flag is stored as 0 and the me tab is
        // redrawn by leaving and re-entering it.
        waitUntil(() -> Integer.valueOf(0).equals(SPUtils.get(app, "isHide", 1, "msg")));
        tab(main, 0);
        tab(main, 3);
        assertOpens(me, R.id.limit_footprint, SmallLoanSlotActivity.class);

        TestServer.get().main().verifyIdentity("15911200091", "王小明", "110101199001011234");
        TestUser.logIn("15911200091");
        // Once verified and logged in again, the name is masked to its first and last characters:
        // 王小明 becomes 王*明.
        assertEquals("王*明", text(me, R.id.username_text));
        assertEquals("已认证", text(me, R.id.certification_tip));
        assertOpens(me, R.id.rl_in_auth, AuthDetailActivity.class);
    }

    @Test
    public void theHotlineOpensTheCallSheetOnceThePhonePermissionIsGranted() throws Exception {
        Activity main = AppLauncher.start(new Intent(app, MainActivity.class));
        tab(main, 3);
        tap(fragment(main, MeFragment.class).getView().findViewById(R.id.call_phone));
        // Anything started by the tap is read and dropped, since the check is on the permission
        // request.
        AppLauncher.startedActivities();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // The system answers the request the way the user chose: granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not deliver permission results, so the granted result is passed to the
        // screen by hand.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        // The sheet's option starts a dial intent with the number as a tel: address.
        TestUser.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打4000000000");
        Intent call = onlyStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    /** Opens the message centre and scrolls to its end, so the server counts every message read. */
    private void readEveryMessage() {
        // Built through a controller so it can be destroyed here, apart from the main screen.
        ActivityController<MessageActivity> messages = Robolectric.buildActivity(MessageActivity.class).setup();
        RecyclerView list = messages.get().findViewById(R.id.recyclerView);
        // Waits for the first items, then scrolls to the end; the list then grows to at least 10,
        // so more items were fetched.
        waitUntil(() -> list.getAdapter().getItemCount() > 8);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> list.getAdapter().getItemCount() >= 10);
        messages.pause().stop().destroy();
    }

    /** The visibility of the apply button of a small loan's detail screen, opened now. */
    private int applyButtonOfASmallLoan() throws Exception {
        // Extras for the detail of a small loan at position 1 with type 1.
        Intent intent = new Intent(app, SmallLoanDetailActivity.class).putExtra("position", 1).putExtra("type", 1);
        return AppLauncher.start(intent).findViewById(R.id.btn_detail_bottom_apply).getVisibility();
    }

    private void assertOpens(View screen, int entry, Class<? extends Activity> opened) {
        tap(screen.findViewById(entry));
        // The entry must start exactly one screen, of the expected class.
        assertEquals(opened.getName(), onlyStarted().getComponent().getClassName());
    }

    private static Intent onlyStarted() {
        List<Intent> started = AppLauncher.startedActivities();
        assertEquals(1, started.size());
        return started.get(0);
    }

    private static void tab(Activity main, int index) {
        ((RadioGroup) main.findViewById(R.id.rg_bottom_bar)).getChildAt(index).performClick();
        // Draining the looper lets the tab's fragment switch finish.
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // A fragment that is not attached fails the case instead of returning null.
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
