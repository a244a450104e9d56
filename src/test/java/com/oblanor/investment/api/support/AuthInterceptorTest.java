/*
 * Robolectric tests of the main API's automatic session handling, run against the shared
 * StubServer through the ApiClient from BorrowApplication's component. setUp clears the static
 * SMS, access and refresh token holders to mimic a fresh process, and subscribes to EventBus to
 * collect UserOutEvents. Each test puts the server into a state (unknown device, expired access
 * tokens, revoked sessions) and awaits one call. It then checks that the call succeeded, or that a
 * logout event was posted. The tests share one server, so each uses its own mobile number to keep
 * accounts apart.
 */
package com.oblanor.investment.api.support;

import static com.oblanor.investment.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.oblanor.investment.BorrowApplication;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.api.SmsTokenHolder;
import com.oblanor.investment.api.TokenHolder;
import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.bean.LargeIdentityBean;
import com.oblanor.investment.bean.LoginBean;
import com.oblanor.investment.bean.UpdateApkBean;
import com.oblanor.investment.di.module.NetworkModule;
import com.oblanor.investment.eventbus.UserOutEvent;
import com.oblanor.investment.info.MobileInfo;
import com.oblanor.investment.info.RegisterInfo;
import com.oblanor.investment.info.UpdateApkInfo;
import com.oblanor.investment.info.UserInfo;
import com.oblanor.investment.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import server.StubServer;

/**
 * The main API's silent session upkeep, through the ApiClient that BorrowApplication builds.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthInterceptorTest {

    /**
     * JUnit makes a new instance per test, so this list starts empty each time. With the default
     * EventBus thread mode it is filled on the posting thread.
     */
    private final List<UserOutEvent> userOuts = new ArrayList<>();
    private StubServer server;
    private Context context;
    private ApiClient api;

    @BeforeClass
    public static void startServer() {
        // Starts the server and sets its URL property once for the class, before any test runs.
        TestServer.get();
    }

    @Before
    public void setUp() {
        server = TestServer.get();
        context = RuntimeEnvironment.getApplication();
        api = ((BorrowApplication) context).getAppComponent().getApiService();
        // A new process: no tokens in memory yet.
        SmsTokenHolder.setValue("");
        TokenHolder.setAccessToken("");
        TokenHolder.setRefreshToken("");
        // Paired with the unregister in tearDown; a registration left behind would keep old test
        // instances receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onUserOut(UserOutEvent event) {
        userOuts.add(event);
    }

    @Test
    public void unknownDeviceIsRegisteredAgainAndTheCallRetried() {
        UserInfo login = new UserInfo();
        login.setMobile("13700000001");
        login.setPassword("abcd1234");

        // The login result matters only as far as its code; the second check is that a device id
        // ended up stored in the "msg" preferences.
        HttpBean<LoginBean> reply = await(api.login(login)).values().get(0);

        assertNotEquals(1060, reply.getResultCode());
        // The default "" makes a missing id read as empty, which fails the check.
        assertTrue(!((String) SPUtils.get(context, "deviceId", "", "msg")).isEmpty());
    }

    @Test
    public void missingSmsTokenIsFetchedAndTheCodeSent() {
        // Registering the device first leaves the missing SMS token as the only thing the send
        // call has to recover from.
        registerDevice();
        MobileInfo mobile = new MobileInfo();
        mobile.setMobile("13700000002");

        HttpBean reply = await(api.sendMobileCode(mobile)).values().get(0);

        assertEquals(200, reply.getResultCode());
        // A code recorded on the server shows the send reached it after the token was fetched.
        assertNotNull(server.main().lastSmsCode("13700000002", "register"));
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallRetried() {
        logIn("13700000003");
        // Expires tokens on the server only. TokenHolder still holds the old one, so the next call
        // must be refreshed and retried.
        server.main().expireAccessTokens();

        HttpBean<LargeIdentityBean> reply = await(api.getLargeIdentity()).values().get(0);

        assertEquals(200, reply.getResultCode());
        // No UserOutEvent means the refresh went through without ending the session.
        assertTrue(userOuts.isEmpty());
    }

    @Test
    public void refusedRefreshTokenPostsUserOut() {
        logIn("13700000004");
        // Revoking first makes the refresh token refused; expiring afterwards forces a refresh
        // attempt on the next call.
        server.main().revokeSessions("13700000004");
        server.main().expireAccessTokens();

        HttpBean<LargeIdentityBean> reply = await(api.getLargeIdentity()).values().get(0);

        assertNotEquals(200, reply.getResultCode());
        // Exactly one UserOutEvent is posted, while the non-200 reply still reaches the caller.
        assertEquals(1, userOuts.size());
    }

    @Test
    public void callsGoOutBeforeAnyTokenIsKeptAndRepliesOfOtherFormsPassThrough() throws Exception {
        // Null rather than empty covers a holder that was never set.
        TokenHolder.setAccessToken(null);
        HttpBean<UpdateApkBean> update = await(api.checkUpdate(new UpdateApkInfo())).values().get(0);
        assertEquals(200, update.getResultCode());

        // The update host answers a package, or an empty 404, through the main API's client.
        OkHttpClient client = new NetworkModule().provideOkHttpClient();
        String url = update.getResultModel().getUrl();
        // try-with-resources closes each response body, returning its connection to the pool.
        try (Response apk = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, apk.code());
        }
        // Appending ".old" gives a path the server does not have, so its empty 404 must come back
        // unchanged.
        try (Response missing = client.newCall(new Request.Builder().url(url + ".old").build()).execute()) {
            assertEquals(404, missing.code());
        }
    }

    @Test
    public void passwordsAndTokensStayOutOfTheLog() {
        logIn("13700000005");

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The log message itself is the failure text, so a failure shows the offending line.
            // Checks for both the password and the access token kept after login.
            assertFalse(item.msg, item.msg.contains("abcd1234") || item.msg.contains(TokenHolder.getAccessToken()));
        }
    }

    /**
     * Logging in with a number that was never registered is enough to get the device registered;
     * the reply is ignored.
     */
    private void registerDevice() {
        UserInfo nobody = new UserInfo();
        nobody.setMobile("13700000000");
        nobody.setPassword("abcd1234");
        await(api.login(nobody));
    }

    /** Registers and logs in through the app's calls, keeping the tokens as the login screen does. */
    private void logIn(String mobile) {
        registerDevice();
        MobileInfo info = new MobileInfo();
        info.setMobile(mobile);
        await(api.sendMobileCode(info));
        RegisterInfo register = new RegisterInfo();
        register.setMobile(mobile);
        register.setPassword("abcd1234");
        register.setCode(server.main().lastSmsCode(mobile, "register"));
        assertEquals(200, await(api.register(register)).values().get(0).getResultCode());
        UserInfo login = new UserInfo();
        login.setMobile(mobile);
        login.setPassword("abcd1234");
        // The tokens are put in TokenHolder by hand because this path goes around the login
        // screen.
        LoginBean.TokenBean token = await(api.login(login)).values().get(0).getResultModel().getToken();
        TokenHolder.setAccessToken(token.getAccessToken());
        TokenHolder.setRefreshToken(token.getRefreshToken());
    }
}
