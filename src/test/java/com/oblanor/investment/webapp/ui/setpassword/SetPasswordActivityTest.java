/*
 * Tests registration for a number that has no account. open() opens the hub, waits for its app
 * value, enters the number on the login link's phone entry and follows to the screen it starts,
 * which for an unknown number is the set-password screen. The hub and the phone entry are kept in
 * fields so the tests can check the page's token and that the phone entry finished. A code is
 * requested with tv_auth_code and read back from the server under the register purpose.
 */
package com.oblanor.investment.webapp.ui.setpassword;

import static com.oblanor.investment.webapp.WebLoanSteps.click;
import static com.oblanor.investment.webapp.WebLoanSteps.haveLocation;
import static com.oblanor.investment.webapp.WebLoanSteps.openFromHub;
import static com.oblanor.investment.webapp.WebLoanSteps.openHub;
import static com.oblanor.investment.webapp.WebLoanSteps.pageToken;
import static com.oblanor.investment.webapp.WebLoanSteps.server;
import static com.oblanor.investment.webapp.WebLoanSteps.stored;
import static com.oblanor.investment.webapp.WebLoanSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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
 * Registering: a number without an account gets a password set with an SMS code, then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    /**
     * Set by open(); the success test compares the page's token with the stored one.
     */
    private WebLoanCommonActivity hub;
    /**
     * Set by open(); a successful registration must finish this screen too.
     */
    private Activity inPhone;

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /** The set-password screen, reached from the hub's login link with the new number. */
    private Activity open(String mobile) throws Exception {
        hub = openHub();
        waitFor(() -> !stored("app").isEmpty());
        inPhone = openFromHub(hub, "mxq://login");
        ((EditText) inPhone.findViewById(R.id.aet_in_phone)).setText(mobile);
        click(inPhone.findViewById(R.id.btn_next));
        waitFor(() -> stored("mobilePhone").equals(mobile));
        // Returns whatever screen the phone entry started; the caller checks its type.
        return AppLauncher.follow(inPhone);
    }

    private static void fill(Activity screen, String code, String password) {
        ((EditText) screen.findViewById(R.id.aet_in_msg_code)).setText(code);
        ((EditText) screen.findViewById(R.id.aet_in_new_pwd)).setText(password);
    }

    @Test
    public void smsCodeAndPasswordRegisterTheNumberAndLogIn() throws Exception {
        haveLocation();
        Activity setPassword = open("13900000401");
        assertTrue(setPassword instanceof SetPasswordActivity);

        click(setPassword.findViewById(R.id.tv_auth_code));
        // Once the code is sent the button disables itself and shows the 60-second countdown.
        waitFor(() -> !setPassword.findViewById(R.id.tv_auth_code).isEnabled());
        assertEquals("60秒后重新获取", ((TextView) setPassword.findViewById(R.id.tv_auth_code)).getText().toString());
        fill(setPassword, server().lastSmsCode("13900000401", "register"), "abc123");
        click(setPassword.findViewById(R.id.btn_auth_text));

        waitFor(setPassword::isFinishing);
        assertFalse(stored("accessToken").isEmpty());
        // Registering also logs in: the hub page holds the stored access token.
        assertEquals(stored("accessToken"), pageToken(hub));
        assertTrue(inPhone.isFinishing());
    }

    @Test
    public void wrongCodeOrNoAgreementRegistersNothing() throws Exception {
        haveLocation();
        Activity setPassword = open("13900000402");
        click(setPassword.findViewById(R.id.tv_auth_code));
        // Waits until the server has issued a code, so the wrong code below can be chosen to
        // differ from it.
        waitFor(() -> server().lastSmsCode("13900000402", "register") != null);

        // Whichever of 000000 and 111111 differs from the issued code is typed, so the code is
        // always wrong.
        fill(setPassword, "000000".equals(server().lastSmsCode("13900000402", "register")) ? "111111" : "000000",
                "abc123");
        ((CheckBox) setPassword.findViewById(R.id.cb_select_agreement)).setChecked(false);
        // With both fields filled, an unchecked agreement disables submit and checking it again
        // enables it.
        assertFalse(setPassword.findViewById(R.id.btn_auth_text).isEnabled());
        ((CheckBox) setPassword.findViewById(R.id.cb_select_agreement)).setChecked(true);
        assertTrue(setPassword.findViewById(R.id.btn_auth_text).isEnabled());
        click(setPassword.findViewById(R.id.btn_auth_text));

        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(setPassword.isFinishing());
        // A refused code stores no access token.
        assertEquals("", stored("accessToken"));
    }
}
