/*
 * Checks, in one Robolectric application, that start-up wired the activity and app components and
 * registered a NetworkStateReceiver. It also checks that the app component's API client gets the
 * calc reply from the test server.
 */
package com.oblanor.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblanor.investment.bean.CalcBean;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.net.netstate.NetworkStateReceiver;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class BorrowApplicationTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void startBuildsBothComponentsListensForTheNetworkAndReachesTheServer() {
        // Robolectric creates the application the manifest names; the cast fails if it is not
        // BorrowApplication.
        BorrowApplication app = (BorrowApplication) RuntimeEnvironment.getApplication();

        assertNotNull(app.getActivityComponent().getApiService());
        boolean listening = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // |= turns the flag on once any registered receiver is a NetworkStateReceiver, and
            // never turns it back off.
            listening |= wrapper.broadcastReceiver instanceof NetworkStateReceiver;
        }
        assertTrue(listening);

        // Blocks on the call and takes the first value it emitted.
        HttpBean<CalcBean> calc = TestServer.await(app.getAppComponent().getApiService().getCalc()).values().get(0);
        assertEquals(200, calc.getResultCode());
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // The expected amount comes from calc.maxBorrowAmount in the seed resource, not from a
        // fixed number.
        assertEquals(seed.getAsJsonObject("calc").get("maxBorrowAmount").getAsInt(),
                calc.getResultModel().getMaxBorrowAmount());
    }
}
