package com.oblanor.investment.webapp.ui.inpassword;

import static com.oblanor.investment.webapp.WebLoanSteps.app;
import static com.oblanor.investment.webapp.WebLoanSteps.click;
import static com.oblanor.investment.webapp.WebLoanSteps.haveLocation;
import static com.oblanor.investment.webapp.WebLoanSteps.networkDown;
import static com.oblanor.investment.webapp.WebLoanSteps.openFromHub;
import static com.oblanor.investment.webapp.WebLoanSteps.openHub;
import static com.oblanor.investment.webapp.WebLoanSteps.pageToken;
import static com.oblanor.investment.webapp.WebLoanSteps.register;
import static com.oblanor.investment.webapp.WebLoanSteps.stored;
import static com.oblanor.investment.webapp.WebLoanSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.utils.SPUtils;
import com.oblanor.investment.info.SmallLoanListInfo;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.webapp.ui.WebLoanCommonActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Password login, reached from the phone entry with a number that has an account.
 */
@RunWith(RobolectricTestRunner.class)
public class InPasswordActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test so the server exists before a screen sends a request; the
        // returned instance is not kept.
        TestServer.get();
    }

    /** The phone entry, from the hub's login link, with the number sent on. */
    static Activity throughPhoneEntry(WebLoanCommonActivity hub, String mobile) throws Exception {
        Activity inPhone = openFromHub(hub, "mxq://login");
        ((EditText) inPhone.findViewById(R.id.aet_in_phone)).setText(mobile);
        click(inPhone.findViewById(R.id.btn_next));
        // The tests use the stored number as the sign that the server has answered and the next
        // screen has been started, so callers follow the launch only after this wait.
        waitFor(() -> stored("mobilePhone").equals(mobile));
        return inPhone;
    }

    /**
     * The password screen reuses the aet_in_phone id for its password field. This types into it
     * and presses next, then returns at once, so callers wait for the outcome themselves.
     */
    private static void logIn(Activity inPassword, String password) {
        ((EditText) inPassword.findViewById(R.id.aet_in_phone)).setText(password);
        click(inPassword.findViewById(R.id.btn_next));
    }

    @Test
    public void passwordLoginStoresTheSessionClosesTheLoginScreensAndReloadsThePage() throws Exception {
        // A location must exist before login; the refusal test shows that login is refused with
        // 获取位置信息失败 without one.
        haveLocation();
        register("13900000301", "abc123");
        WebLoanCommonActivity hub = openHub();
        // Waits until the hub has stored an app value; without it login fails with 登录失败, as the
        // refusal test shows.
        waitFor(() -> !stored("app").isEmpty());
        Activity inPhone = throughPhoneEntry(hub, "13900000301");
        Activity inPassword = AppLauncher.follow(inPhone);
        assertTrue(inPassword instanceof InPasswordActivity);

        logIn(inPassword, "abc123");

        waitFor(inPassword::isFinishing);
        assertFalse(stored("accessToken").isEmpty());
        assertFalse(stored("refreshToken").isEmpty());
        // The hub page must hold the new access token, so its token equals the one just stored.
        assertEquals(stored("accessToken"), pageToken(hub));
        // A successful login finishes the phone entry underneath as well, not only the password
        // screen.
        assertTrue(inPhone.isFinishing());
    }

    /** The small-loan recommendations keep their own screen stack, which the login leaves alone. */
    @Test
    public void loginLeavesTheLoanScreenBehindTheHubOpen() throws Exception {
        haveLocation();
        register("13900000303", "abc123");
        SmallLoanListInfo info = new SmallLoanListInfo();
        info.setMinAmount(1000);
        info.setMaxAmount(5000);
        // A bare Activity serves only as the screen that launches the loan screen;
        // AppLauncher.follow then returns the screen it started.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LoanMainActivity.startWithRecommend(home, info, "a_key_borrow", "small");
        Activity loan = AppLauncher.follow(home);
        assertTrue(loan instanceof LoanMainActivity);
        WebLoanCommonActivity hub = openHub();
        waitFor(() -> !stored("app").isEmpty());
        Activity inPassword = AppLauncher.follow(throughPhoneEntry(hub, "13900000303"));

        logIn(inPassword, "abc123");

        waitFor(inPassword::isFinishing);
        // The loan screen opened before the hub must survive the login that closes the login
        // screens.
        assertFalse(loan.isFinishing());
    }

    @Test
    public void wrongPasswordFormatLocationVersionOrNoNetworkIsRefused() throws Exception {
        register("13900000302", "abc123");
        SPUtils.put(app(), "mobilePhone", "13900000302", "webapp");
        // At this point only the number is stored, with neither an app value nor a location, so
        // the refusal is the generic login failure.
        Activity noVersion = AppLauncher.start(new Intent(app(), InPasswordActivity.class));
        logIn(noVersion, "abc123");
        assertEquals("登录失败，请稍后再试", ShadowToast.getTextOfLatestToast());

        // Storing an app value passes the first check, which leaves the missing location as the
        // next refusal.
        SPUtils.put(app(), "app", "V8", "webapp");
        Activity noLocation = AppLauncher.start(new Intent(app(), InPasswordActivity.class));
        logIn(noLocation, "abc123");
        assertEquals("获取位置信息失败，请稍后再试", ShadowToast.getTextOfLatestToast());

        haveLocation();
        Activity inPassword = AppLauncher.start(new Intent(app(), InPasswordActivity.class));
        // "abc 123" is seven characters, within 6 to 16, so only the space causes this refusal,
        // and the toast is checked without waiting.
        logIn(inPassword, "abc 123");
        assertEquals("请输入不包含空格的6-16位的密码格式", ShadowToast.getTextOfLatestToast());
        // abc124 has a valid format, so it reaches the server and is rejected there; hence the
        // wait, and no token is stored.
        logIn(inPassword, "abc124");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(inPassword.isFinishing());
        assertEquals("", stored("accessToken"));

        networkDown();
        logIn(inPassword, "abc123");
        waitFor(() -> "网络连接失败，请检查您的网络".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed request the latest dialog must already be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
