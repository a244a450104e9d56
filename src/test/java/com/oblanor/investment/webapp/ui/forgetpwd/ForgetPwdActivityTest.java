/*
 * Follows the forgotten-password path from the hub's login link through phone entry, password
 * login and the reset screen, where an SMS code and a new password log the user in. open walks
 * that path for a freshly registered number and keeps the hub and both login screens in fields, so
 * the tests can check which of them close. reset fills in the code and password and submits them.
 */
package com.oblanor.investment.webapp.ui.forgetpwd;

import static com.oblanor.investment.webapp.WebLoanSteps.click;
import static com.oblanor.investment.webapp.WebLoanSteps.haveLocation;
import static com.oblanor.investment.webapp.WebLoanSteps.openFromHub;
import static com.oblanor.investment.webapp.WebLoanSteps.openHub;
import static com.oblanor.investment.webapp.WebLoanSteps.pageToken;
import static com.oblanor.investment.webapp.WebLoanSteps.register;
import static com.oblanor.investment.webapp.WebLoanSteps.server;
import static com.oblanor.investment.webapp.WebLoanSteps.stored;
import static com.oblanor.investment.webapp.WebLoanSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.webapp.ui.WebLoanCommonActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The forgotten password, from the password login: an SMS code sets a new one, which logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    private WebLoanCommonActivity hub;
    private Activity inPhone;
    private Activity inPassword;

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /** Hub, login link, phone entry with the account's number, password login, its link. */
    private Activity open(String mobile) throws Exception {
        haveLocation();
        register(mobile, "abc123");
        hub = openHub();
        // openHub waits only for deviceId; the app value is awaited as well before the login link
        // is followed.
        waitFor(() -> !stored("app").isEmpty());
        inPhone = openFromHub(hub, "mxq://login");
        ((EditText) inPhone.findViewById(R.id.aet_in_phone)).setText(mobile);
        click(inPhone.findViewById(R.id.btn_next));
        // The stored mobilePhone shows the next button's reply has come back; only then is the
        // password screen taken up.
        waitFor(() -> stored("mobilePhone").equals(mobile));
        inPassword = AppLauncher.follow(inPhone);
        click(inPassword.findViewById(R.id.tv_forget_password));
        return AppLauncher.follow(inPassword);
    }

    private static void reset(Activity forget, String code, String password) {
        ((EditText) forget.findViewById(R.id.aet_in_msg_code)).setText(code);
        ((EditText) forget.findViewById(R.id.aet_in_new_pwd)).setText(password);
        click(forget.findViewById(R.id.btn_auth_text));
    }

    @Test
    public void smsCodeSetsTheNewPasswordAndLogsInClosingTheLoginScreens() throws Exception {
        Activity forget = open("13900000501");
        assertTrue(forget instanceof ForgetPwdActivity);

        click(forget.findViewById(R.id.tv_auth_code));
        // The code button turning disabled marks the send request as made, so the server's code is
        // read only after that.
        waitFor(() -> !forget.findViewById(R.id.tv_auth_code).isEnabled());
        reset(forget, server().lastSmsCode("13900000501", "forgetpassword"), "newpass1");

        waitFor(forget::isFinishing);
        assertEquals(stored("accessToken"), pageToken(hub));
        assertFalse(stored("accessToken").isEmpty());
        // A successful reset also closes both login screens behind it, not just its own screen.
        assertTrue(inPassword.isFinishing());
        assertTrue(inPhone.isFinishing());
    }

    @Test
    public void backFromItLeavesThePasswordLoginToCloseAfterItsOwnLogin() throws Exception {
        Activity forget = open("13900000502");

        click(forget.findViewById(R.id.tv_main_title_back));
        assertTrue(forget.isFinishing());
        ((EditText) inPassword.findViewById(R.id.aet_in_phone)).setText("abc123");
        click(inPassword.findViewById(R.id.btn_next));

        waitFor(inPassword::isFinishing);
        assertTrue(inPhone.isFinishing());
    }

    @Test
    public void wrongCodeOrPasswordFormatChangesNothing() throws Exception {
        Activity forget = open("13900000503");
        click(forget.findViewById(R.id.tv_auth_code));
        waitFor(() -> server().lastSmsCode("13900000503", "forgetpassword") != null);
        String code = server().lastSmsCode("13900000503", "forgetpassword");

        reset(forget, code, "new pass");
        // The space fails the format check, and the toast is read without waiting.
        assertEquals("请输入不包含空格的6-16位的密码格式", ShadowToast.getTextOfLatestToast());
        // Picks a code that cannot be the real one: 000000, or 111111 if the real code is 000000;
        // for a sent code of 482913 it submits 000000.
        reset(forget, code.equals("000000") ? "111111" : "000000", "newpass1");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
        assertEquals("", stored("accessToken"));
    }
}
