/*
 * Runs the account screens against the shared test server, driving them through their own views
 * and checking both what they show and what the server accepts afterwards. setUp clears the
 * in-memory access and refresh tokens before each test so no session carries over, and each test
 * registers its own mobile. openFromSettings reaches a screen the way the app does, by starting
 * SettingActivity and following the activity its entry opens. login calls the api directly to
 * prove which credentials the server now accepts, and assertToastAfter resets the toast record
 * before each click so a stale toast cannot satisfy the next check.
 */
package com.oblanor.investment.ui.me.setting;

import static com.oblanor.investment.TestUser.PASSWORD;
import static com.oblanor.investment.TestUser.tap;
import static com.oblanor.investment.TestUser.tapText;
import static com.oblanor.investment.TestUser.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.BorrowApplication;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.TestUser;
import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.api.TokenHolder;
import com.oblanor.investment.info.UserInfo;
import com.oblanor.investment.ui.login.LoginActivity;
import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.ui.me.setting.alert.phone.AlertPhoneActivity;
import com.oblanor.investment.ui.me.setting.alert.pwd.AlertPwdActivity;
import com.oblanor.investment.utils.CommonDataUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/**
 * A logged-in user's account screens: changing the bound phone and the password, logging out from
 * the settings, and the forced logout when the server ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /**
     * The application context, used to build intents and to read the stored phone and refresh
     * token.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp for each test; its main() exposes sent SMS codes and the session controls the
     * tests use.
     */
    private StubServer server;

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Before
    public void setUp() {
        server = TestServer.get();
        // Empty tokens mean no logged-in session when a test begins.
        TokenHolder.setAccessToken("");
        TokenHolder.setRefreshToken("");
    }

    @Test
    public void changingThePhoneMovesTheAccountToTheNewPhone() throws Exception {
        // The target mobile is registered first, so that moving the account onto it is refused as
        // already registered.
        TestUser.register("15911200022");
        TestUser.registerAndLogIn("15911200021");
        Activity phone = openFromSettings(R.id.tv_change_no, AlertPhoneActivity.class);
        // The greeting masks the middle four of the eleven digits: three shown, four stars, the
        // last four shown.
        assertEquals("159****0021, 您好", text(phone, R.id.tv_hello_user));

        // Each step changes one field: a ten-digit mobile is rejected first, then the wrong
        // password, then a mobile that is already registered.
        type(phone, R.id.aet_in_old_pwd, "abcd9999");
        type(phone, R.id.et_in_new_phone, "1591120002");
        assertToastAfter(phone, R.id.tv_get_auth_code, "请输入合法的手机号");
        type(phone, R.id.et_in_new_phone, "15911200022");
        assertToastAfter(phone, R.id.tv_get_auth_code, "密码错误");
        type(phone, R.id.aet_in_old_pwd, PASSWORD);
        assertToastAfter(phone, R.id.tv_get_auth_code, "该手机号已注册");

        type(phone, R.id.et_in_new_phone, "15911200023");
        phone.findViewById(R.id.tv_get_auth_code).performClick();
        // The code button turns disabled once the SMS request went through, which means the server
        // now holds a code for this mobile.
        waitUntil(() -> !phone.findViewById(R.id.tv_get_auth_code).isEnabled());
        type(phone, R.id.et_in_auth_code, "abcdef");
        assertToastAfter(phone, R.id.btn_alert_no, "验证码错误");
        // The code is read back from the server's record for this mobile and purpose, so the right
        // code is used without a real SMS.
        type(phone, R.id.et_in_auth_code, server.main().lastSmsCode("15911200023", "modifymobile"));
        assertToastAfter(phone, R.id.btn_alert_no, "手机号修改成功");
        assertTrue(phone.isFinishing());
        assertEquals("15911200023", CommonDataUtils.getPhone(app));

        // The server must now accept the new mobile and reject the old one with result code 1007.
        assertEquals(200, login("15911200023", PASSWORD));
        assertEquals(1007, login("15911200021", PASSWORD));
    }

    @Test
    public void changingThePasswordLogsTheUserOut() throws Exception {
        TestUser.registerAndLogIn("15911200031");
        Activity pwd = openFromSettings(R.id.tv_alert_pwd, AlertPwdActivity.class);
        assertEquals("159****0031, 您好", text(pwd, R.id.tv_hello_user));
        pwd.findViewById(R.id.tv_get_auth_code).performClick();
        waitUntil(() -> !pwd.findViewById(R.id.tv_get_auth_code).isEnabled());

        type(pwd, R.id.et_in_auth_code, "abcdef");
        type(pwd, R.id.aet_set_new_pwd, "short");
        // A five-letter password fails the local rule before the wrong code can be checked by the
        // server.
        assertToastAfter(pwd, R.id.btn_sure_alert, "密码必须是8-16位且只能字母与数字");
        type(pwd, R.id.aet_set_new_pwd, "newpass123");
        assertToastAfter(pwd, R.id.btn_sure_alert, "验证码错误");
        type(pwd, R.id.et_in_auth_code, server.main().lastSmsCode("15911200031", "modifypassword"));
        pwd.findViewById(R.id.btn_sure_alert).performClick();
        waitUntil(pwd::isFinishing);

        // A password change ends the session: the stored refresh token is emptied and the last
        // started activity is the login screen.
        assertEquals("", CommonDataUtils.getRefreshToken(app));
        List<Intent> started = AppLauncher.startedActivities();
        assertEquals(LoginActivity.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
        assertEquals(200, login("15911200031", "newpass123"));
        // Only the new password is accepted afterwards; the old one gets 1007.
        assertEquals(1007, login("15911200031", PASSWORD));
    }

    @Test
    public void loggingOutFromTheSettingsEndsTheSessionAndShowsTheHomeTab() throws Exception {
        // The main activity starts before login so its tabs exist when the session begins; the
        // right title icon is tapped on the fourth tab, index 3.
        Activity main = AppLauncher.start(new Intent(app, MainActivity.class));
        TestUser.registerAndLogIn("15911200041");
        RadioGroup tabs = main.findViewById(R.id.rg_bottom_bar);
        tabs.getChildAt(3).performClick();
        // Runs the pending main-thread work of the tab switch before the title icon is tapped.
        ShadowLooper.idleMainLooper();
        tap(main.findViewById(R.id.main_title_img_right));
        Activity settings = AppLauncher.follow(main);
        assertTrue(settings instanceof SettingActivity);

        settings.findViewById(R.id.btn_log_out).performClick();
        // The log-out button opens a dialog, and its button with the same label performs the
        // logout.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出登录");

        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertEquals("", CommonDataUtils.getRefreshToken(app));
        // After logout the first tab is checked and a freshly started settings screen hides the
        // log-out button.
        assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
        assertEquals(View.GONE, AppLauncher.start(new Intent(app, SettingActivity.class))
                .findViewById(R.id.btn_log_out).getVisibility());
    }

    @Test
    public void aSessionTheServerEndedShowsTheLogoutDialogWhoseButtonLogsOut() throws Exception {
        TestUser.registerAndLogIn("15911200051");
        Activity main = AppLauncher.start(new Intent(app, MainActivity.class));
        ShadowLooper.idleMainLooper();
        // Both the sessions and the access tokens are ended on the server, so the request made by
        // switching to the third tab is turned down.
        server.main().revokeSessions("15911200051");
        server.main().expireAccessTokens();

        ((RadioGroup) main.findViewById(R.id.rg_bottom_bar)).getChildAt(2).performClick();
        // The dialog follows an asynchronous response, so the test waits until one is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestUser.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "登录已失效，请重新登录"));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", CommonDataUtils.getRefreshToken(app));
        // Confirming clears both the stored refresh token and the in-memory access token and
        // returns to the first tab.
        assertEquals("", TokenHolder.getAccessToken());
        assertTrue(((RadioButton) ((RadioGroup) main.findViewById(R.id.rg_bottom_bar)).getChildAt(0)).isChecked());
    }

    /** Opens the settings as the me tab does, then taps the entry; returns the screen it opens. */
    private Activity openFromSettings(int entry, Class<? extends Activity> screen) throws Exception {
        Activity settings = AppLauncher.start(new Intent(app, SettingActivity.class));
        settings.findViewById(entry).performClick();
        Activity opened = AppLauncher.follow(settings);
        // Compares exact classes, so a subclass of the expected screen would fail.
        assertEquals(screen, opened.getClass());
        return opened;
    }

    /** The result code of a password login, as the login screen sends it. */
    private int login(String mobile, String password) {
        ApiClient api = BorrowApplication.getInstance().getAppComponent().getApiService();
        UserInfo info = new UserInfo();
        info.setMobile(mobile);
        info.setPassword(password);
        info.setToken(new UserInfo.TokenBean());
        // await blocks until the call answers, and the result code of its first emitted value is
        // returned, so 200 means the login was accepted.
        return TestServer.await(api.login(info)).values().get(0).getResultCode();
    }

    /**
     * Resets the toast record, clicks, runs pending main-thread work, then waits for any toast, so
     * the toast compared is the one this click caused.
     */
    private static void assertToastAfter(Activity screen, int id, String toast) {
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * setText fires the field's text watchers just as typing would.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
