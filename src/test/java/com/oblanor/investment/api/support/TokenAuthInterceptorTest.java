/*
 * Tests of the web-loan screens' token upkeep, driven through WebLoanSteps helpers against the
 * shared StubServer. Each test logs in, opens the web-loan hub, then expires tokens on the server
 * (and in the second test revokes the session) before the next web-loan call. Results are read
 * from stored tokens, the server's SMS record and which activities are finishing.
 */
package com.oblanor.investment.api.support;

import static com.oblanor.investment.webapp.WebLoanSteps.click;
import static com.oblanor.investment.webapp.WebLoanSteps.logIn;
import static com.oblanor.investment.webapp.WebLoanSteps.openFromHub;
import static com.oblanor.investment.webapp.WebLoanSteps.openHub;
import static com.oblanor.investment.webapp.WebLoanSteps.server;
import static com.oblanor.investment.webapp.WebLoanSteps.stored;
import static com.oblanor.investment.webapp.WebLoanSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.base.BaseActivity;
import com.oblanor.investment.webapp.ui.WebLoanCommonActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The web-loan session's upkeep: an expired access token is renewed, an ended session closes the
 * web-loan screens.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenAuthInterceptorTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /**
     * Opens the real-information screen from the hub and waits for its loading dialog to close, so
     * its first calls have answered before later checks run.
     */
    private static Activity realData(WebLoanCommonActivity hub) throws Exception {
        Activity realData = openFromHub(hub, "mxq://realInformation");
        waitFor(() -> !((BaseActivity) realData).getLoadingDialog().isShowing());
        return realData;
    }

    /**
     * Typing the mobile and clicking send issues a call that needs a valid token.
     */
    private static void sendCode(Activity realData, String mobile) {
        ((EditText) realData.findViewById(R.id.real_data_common_use_phone_num_et)).setText(mobile);
        click(realData.findViewById(R.id.real_data_send_code_tv));
    }

    @Test
    public void expiredAccessTokenIsRenewedForTheNextCall() throws Exception {
        logIn("13900000801");
        WebLoanCommonActivity hub = openHub();
        // Keeping the token from before expiry lets the wait below see when a new one replaces it.
        String old = stored("accessToken");
        server().expireAccessTokens();

        Activity realData = realData(hub);
        // Opening the screen makes a call that meets the expired token; the stored value changing
        // shows it was renewed.
        waitFor(() -> !stored("accessToken").equals(old));
        assertFalse(stored("refreshToken").isEmpty());

        sendCode(realData, "13900000801");
        // A code recorded on the server shows the next call went through with the renewed token,
        // while the screen stays open.
        waitFor(() -> server().lastSmsCode("13900000801", "realinfo") != null);
        assertFalse(realData.isFinishing());
    }

    @Test
    public void endedSessionClosesTheWebLoanScreens() throws Exception {
        logIn("13900000802");
        WebLoanCommonActivity hub = openHub();
        Activity ocr = openFromHub(hub, "mxq://realName");
        Activity realData = realData(hub);
        // Revoking and then expiring means the refresh will be refused, which ends the session.
        server().revokeSessions("13900000802");
        server().expireAccessTokens();

        sendCode(realData, "13900000802");

        // Both screens opened from the hub must finish, the code must never reach the server, and
        // the hub itself stays open.
        waitFor(() -> realData.isFinishing() && ocr.isFinishing());
        assertNull(server().lastSmsCode("13900000802", "realinfo"));
        assertEquals(false, hub.isFinishing());
    }
}
