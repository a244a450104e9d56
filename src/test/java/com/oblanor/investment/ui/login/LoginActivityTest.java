/*
 * Exercises the login screen against a shared stub server under Robolectric, with every case
 * starting logged out because both tokens are emptied first. Each case fills fields by setting
 * text directly and clicks views, then drains the main looper. It waits for the screen to finish
 * or a toast to show, then checks the session stored through CommonDataUtils or the screen that
 * was started next. Verification codes are read back from the stub server by phone number and
 * purpose. AppLauncher starts screens and reports the intents started since its last report.
 */
package com.oblanor.investment.ui.login;

import static com.oblanor.investment.TestUser.PASSWORD;
import static com.oblanor.investment.TestUser.tap;
import static com.oblanor.investment.TestUser.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.R;
import com.oblanor.investment.TestUser;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.api.TokenHolder;
import com.oblanor.investment.ui.login.login.LoginFragment;
import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.ui.me.authentication.AuthActivity;
import com.oblanor.investment.ui.me.message.MessageActivity;
import com.oblanor.investment.ui.web.WebCommonActivity;
import com.oblanor.investment.utils.CommonDataUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/**
 * The login screen and its fragments: password login, registration, the old user's SMS login,
 * the forgotten password, and the login gate of the screens that need an account.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The application context builds the intents and reads the stored session.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Fetched again before each case, so code() asks the current stub server.
     */
    private StubServer server;

    @BeforeClass
    public static void startServer() {
        // Getting the shared server before any case makes sure it exists before the first screen
        // sends a request.
        TestServer.get();
    }

    @Before
    public void loggedOut() {
        server = TestServer.get();
        // Both tokens are emptied so a session stored by an earlier case cannot leak into this
        // one.
        TokenHolder.setAccessToken("");
        TokenHolder.setRefreshToken("");
    }

    @Test
    public void passwordLoginStoresTheSessionClosesTheScreenAndRefreshesTheMeTab() throws Exception {
        // Registered on the server only, so the me tab (index 3) still shows the logged-out name.
        TestUser.register("15911200001");
        Activity main = AppLauncher.start(new Intent(app, MainActivity.class));
        tab(main, 3);
        TextView userName = main.findViewById(R.id.username_text);
        assertEquals("未登录", userName.getText().toString());
        // While logged out, the account header opens the login screen; follow() returns that
        // started screen.
        main.findViewById(R.id.rl_in_auth).performClick();
        Activity login = AppLauncher.follow(main);
        assertTrue(login instanceof LoginActivity);

        // The failures run in this order: a ten-digit number, a three-character password, a wrong
        // password, then a correct one while offline.
        assertToastAfterLogin(login, "1591120000", PASSWORD, "请输入合法的手机号");
        assertToastAfterLogin(login, "15911200001", "abc", "密码必须是8-16位且只能字母与数字");
        assertToastAfterLogin(login, "15911200001", "abcd9999", "手机号或密码错误");
        // The network is switched back on right after, or the real login below would fail too.
        TestUser.setNetwork(false);
        assertToastAfterLogin(login, "15911200001", PASSWORD, "请检查网络");
        TestUser.setNetwork(true);

        // The account field still holds the correct number from the last failure, so only the
        // password is typed again.
        type(login, R.id.input_password, PASSWORD);
        click(login, R.id.login_btn);
        waitUntil(login::isFinishing);
        // A successful login stores a refresh token and the phone, with verify 0 for an account
        // not yet verified.
        assertFalse(CommonDataUtils.getRefreshToken(app).isEmpty());
        assertEquals("15911200001", CommonDataUtils.getPhone(app));
        assertEquals(0, CommonDataUtils.getVerify(app));
        // The me tab updates without being reopened; the number is masked to its first three and
        // last four digits: 15911200001 becomes 159****0001.
        assertEquals("159****0001", userName.getText().toString());
        assertEquals("点击进行身份认证", ((TextView) main.findViewById(R.id.certification_tip)).getText().toString());
    }

    @Test
    public void loginForACertificationGoesOnToThatVerification() throws Exception {
        // Not verified yet: the real-name check opens, for the verification asked for.
        TestUser.register("15911200002");
        // Only the first intent started since the last report is checked.
        logInForCertification("15911200002", "social_security");
        Intent next = AppLauncher.startedActivities().get(0);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("social_security", next.getStringExtra("type"));

        // Verified: the verification page of that type opens, and the login screen closes after.
        TestUser.register("15911200003");
        // The server marks this account as verified before it logs in.
        server.main().verifyIdentity("15911200003", "张三", "110101199001011234");
        logInForCertification("15911200003", "social_security");
        next = AppLauncher.startedActivities().get(0);
        assertEquals(WebCommonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("social_security", next.getStringExtra("type"));
        // For a verified account, the web page also receives "taskId" as its field extra.
        assertEquals("taskId", next.getStringExtra("field"));
    }

    @Test
    public void registrationSendsACodeNeedsTheAgreementAndLogsTheNewAccountIn() throws Exception {
        LoginActivity login = startLogin();
        // The register link swaps the login fragment for one titled "注册".
        View screen = open(login, R.id.register_text);
        assertEquals("注册", ((TextView) screen.findViewById(R.id.main_title_text)).getText().toString());
        // With no number typed, asking for a code only shows a toast.
        click(screen, R.id.send_code);
        assertEquals("请先输入手机号码", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.input_account, "15911200004");
        click(screen, R.id.send_code);
        TextView sendCode = screen.findViewById(R.id.send_code);
        // A code request that succeeds disables the button and turns its text into a countdown
        // ending in "秒后重新获取".
        waitUntil(() -> !sendCode.isEnabled());
        assertTrue(sendCode.getText().toString().endsWith("秒后重新获取"));

        type(screen, R.id.input_password, PASSWORD);
        type(screen, R.id.input_verification_code, "abcdef");
        // A wrong code is refused before the agreement box is looked at; the correct one is then
        // read from the server under the "register" purpose.
        assertToastAfter(screen, R.id.register_btn, "验证码错误");
        type(screen, R.id.input_verification_code, code("15911200004", "register"));
        ((CheckBox) screen.findViewById(R.id.agreement_check_box)).setChecked(false);
        // Even with the right code, an unchecked agreement box blocks registration.
        assertToastAfter(screen, R.id.register_btn, "您必须阅读并同意用户协议哦~");

        ((CheckBox) screen.findViewById(R.id.agreement_check_box)).setChecked(true);
        // With the code and the agreement in place, registration logs the new account in and
        // closes the screen.
        click(screen, R.id.register_btn);
        waitUntil(login::isFinishing);
        assertFalse(CommonDataUtils.getRefreshToken(app).isEmpty());
        assertEquals("15911200004", CommonDataUtils.getPhone(app));
    }

    @Test
    public void oldUserLogsInWithAnSmsCode() throws Exception {
        TestUser.register("15911200005");
        LoginActivity login = startLogin();
        View screen = open(login, R.id.old_login_text);
        assertEquals("老用户登录", ((TextView) screen.findViewById(R.id.main_title_text)).getText().toString());
        type(screen, R.id.input_account, "15911200999");
        // A number the server does not know is refused as soon as a code is asked for.
        assertToastAfter(screen, R.id.send_code, "该手机号未注册");

        type(screen, R.id.input_account, "15911200005");
        click(screen, R.id.send_code);
        waitUntil(() -> !screen.findViewById(R.id.send_code).isEnabled());
        // This fragment also has a password field and uses register_btn as its submit button; its
        // code purpose is "olduser".
        type(screen, R.id.input_password, "newpass123");
        type(screen, R.id.input_verification_code, code("15911200005", "olduser"));
        click(screen, R.id.register_btn);
        waitUntil(login::isFinishing);
        assertEquals("15911200005", CommonDataUtils.getPhone(app));
        assertFalse(CommonDataUtils.getRefreshToken(app).isEmpty());
    }

    @Test
    public void forgottenPasswordIsReplacedAndOnlyTheNewOneLogsIn() throws Exception {
        TestUser.register("15911200006");
        LoginActivity login = startLogin();
        View screen = open(login, R.id.forget_password_text);
        assertEquals("忘记密码", ((TextView) screen.findViewById(R.id.main_title_text)).getText().toString());
        type(screen, R.id.input_account, "15911200006");
        click(screen, R.id.send_code);
        waitUntil(() -> !screen.findViewById(R.id.send_code).isEnabled());
        type(screen, R.id.input_password, "newpass123");
        type(screen, R.id.input_verification_code, "abcdef");
        assertToastAfter(screen, R.id.register_btn, "验证码错误");
        type(screen, R.id.input_verification_code, code("15911200006", "forgetpassword"));
        click(screen, R.id.register_btn);
        // A successful reset returns to the login fragment inside the same screen instead of
        // closing it.
        waitUntil(() -> shown(login) instanceof LoginFragment);

        // The old password now fails and only the new one closes the screen.
        assertToastAfterLogin(login, "15911200006", PASSWORD, "手机号或密码错误");
        type(login, R.id.input_password, "newpass123");
        click(login, R.id.login_btn);
        waitUntil(login::isFinishing);
    }

    @Test
    public void screensThatNeedAnAccountOpenTheLoginScreenWhileLoggedOut() throws Exception {
        Activity main = AppLauncher.start(new Intent(app, MainActivity.class));
        tap(main.findViewById(R.id.iv_mail));
        // Each check expects exactly one started intent; repeated checks pass only because each
        // report holds just the screens started since the previous one.
        assertStarted(LoginActivity.class);

        tab(main, 3);
        tap(main.findViewById(R.id.message_center));
        assertStarted(LoginActivity.class);

        // A verification asked for while logged out is carried through the login screen.
        tab(main, 2);
        tap(main.findViewById(R.id.tv_social_loan));
        // Tab 2's social-security entry passes its verification type to the login screen as two
        // extras.
        Intent login = assertStarted(LoginActivity.class);
        assertEquals("authentication", login.getStringExtra("type"));
        assertEquals("social_security", login.getStringExtra("certification_type"));

        // Logged in, the same entry opens its screen.
        TestUser.registerAndLogIn("15911200007");
        // The report is read and dropped so that screens started while logging in do not count
        // below.
        AppLauncher.startedActivities();
        tab(main, 3);
        tap(main.findViewById(R.id.message_center));
        assertStarted(MessageActivity.class);
    }

    /**
     * Starts the login screen for a certification and logs in. As Android does, the screen is
     * destroyed once it finishes, before the main thread handles anything else.
     */
    private void logInForCertification(String mobile, String certificationType) throws Exception {
        // The same extras the tab-2 entry sends while logged out.
        Intent intent = new Intent(app, LoginActivity.class).putExtra("type", "authentication")
                .putExtra("certification_type", certificationType);
        // Built through a controller rather than AppLauncher so its lifecycle can be taken down by
        // hand.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity login = controller.get();
        type(login, R.id.input_account, mobile);
        type(login, R.id.input_password, PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        // Tasks run one at a time with a ten-second limit, so the loop stops at the first task
        // after which the screen is finishing; the 1 ms sleep gives background threads, such as
        // network calls, time to deliver.
        long end = System.currentTimeMillis() + 10_000;
        while (!login.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(1);
        }
        // After teardown the looper is drained so anything queued by it runs before the caller
        // reads the started intents.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the bottom tab at the index (0 home .. 3 me). */
    private static void tab(Activity main, int index) {
        ((RadioGroup) main.findViewById(R.id.rg_bottom_bar)).getChildAt(index).performClick();
        // Draining the looper lets the tab's fragment switch finish before the caller reads its
        // views.
        ShadowLooper.idleMainLooper();
    }

    private LoginActivity startLogin() throws Exception {
        return (LoginActivity) AppLauncher.start(new Intent(app, LoginActivity.class));
    }

    /** Taps a link of the login screen and returns the view of the fragment it opens. */
    private static View open(LoginActivity login, int linkId) {
        click(login, linkId);
        // The fragment transaction must be carried out before the container can return the new
        // fragment.
        ShadowLooper.idleMainLooper();
        return shown(login).getView();
    }

    private static Fragment shown(LoginActivity login) {
        // The fragment currently in the content container, which the links replace.
        return login.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private void assertToastAfterLogin(Activity login, String mobile, String password, String toast) {
        type(login, R.id.input_account, mobile);
        type(login, R.id.input_password, password);
        // The activity's content root lets the view-based helper search the whole screen.
        assertToastAfter(login.findViewById(android.R.id.content), R.id.login_btn, toast);
    }

    /** Taps the view and waits for the toast. */
    private static void assertToastAfter(View screen, int id, String toast) {
        // Without the reset, a toast from an earlier step would end the wait at once with the
        // wrong text.
        ShadowToast.reset();
        click(screen, id);
        // Polled, since the toast may come only after a network reply.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private String code(String mobile, String purpose) {
        // The code the stub server last sent to this number for this purpose: "register",
        // "olduser" or "forgetpassword".
        return server.main().lastSmsCode(mobile, purpose);
    }

    private Intent assertStarted(Class<?> screen) {
        List<Intent> started = AppLauncher.startedActivities();
        // More than one started screen fails the check, as well as a wrong one.
        assertEquals(1, started.size());
        assertEquals(screen.getName(), started.get(0).getComponent().getClassName());
        return started.get(0);
    }


    private static void type(Activity activity, int id, String text) {
        // Text is set directly, with no key events.
        type(activity.findViewById(android.R.id.content), id, text);
    }

    private static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(android.R.id.content), id);
    }

    /** A tap; the main looper then runs, so the next tap passes the binder's debounce. */
    private static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
