/*
 * Helpers that act as a user in Robolectric tests. They register accounts on the StubServer
 * through the app's own ApiClient, log in by filling and clicking the login screen, tap views or
 * find them by their text, and switch connectivity. Every wait goes through TestServer.waitFor, so
 * replies arrive only while the main looper is idled. A new mobile must be registered before
 * logIn, since logIn always types PASSWORD.
 */
package com.oblanor.investment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.info.MobileInfo;
import com.oblanor.investment.info.RegisterInfo;
import com.oblanor.investment.ui.login.LoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

/**
 * What a user does in tests: accounts on the stand-in server, made and logged in the way the app
 * does it, taps, and waiting for what the app shows once the server has answered.
 */
public final class TestUser {

    /**
     * Every account made here gets this password, and logIn types it. An account registered
     * elsewhere with another password cannot log in through these helpers.
     */
    public static final String PASSWORD = "abcd1234";

    /** Registers the mobile through the app's ApiClient, with the code the server sent. */
    public static void register(String mobile) {
        ApiClient api = BorrowApplication.getInstance().getAppComponent().getApiService();
        MobileInfo info = new MobileInfo();
        info.setMobile(mobile);
        // A first call may only get the device registered or the SMS token fetched.
        for (int i = 0; i < 3 && TestServer.get().main().lastSmsCode(mobile, "register") == null; i++) {
            TestServer.await(api.sendMobileCode(info));
        }
        RegisterInfo register = new RegisterInfo();
        register.setMobile(mobile);
        register.setPassword(PASSWORD);
        // The code is read back from the server's record of sent SMS, not from any reply.
        register.setCode(TestServer.get().main().lastSmsCode(mobile, "register"));
        // values().get(0) is the first emission. An observer that ended in error has none, so this
        // throws IndexOutOfBoundsException rather than an assertion message.
        assertEquals(200, TestServer.await(api.register(register)).values().get(0).getResultCode());
    }

    /** Registers the mobile and logs in through the login screen. */
    public static void registerAndLogIn(String mobile) throws Exception {
        register(mobile);
        logIn(mobile);
    }

    /** Logs in through the login screen with {@link #PASSWORD}; returns once it has closed. */
    public static void logIn(String mobile) throws Exception {
        // The ids used below must exist in the login layout; otherwise findViewById returns null
        // and the call on it throws.
        Activity login = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((TextView) login.findViewById(R.id.input_account)).setText(mobile);
        ((TextView) login.findViewById(R.id.input_password)).setText(PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        // Success is taken as the login screen finishing itself. A login that fails leaves it open
        // until waitFor times out.
        waitUntil(login::isFinishing);
    }

    /** Taps a view whose handler passes ClickFilter, which drops taps within a second of the last. */
    public static void tap(View view) {
        try {
            // Sleeping a full second first puts this tap outside ClickFilter's window after any
            // earlier tap, so it is not dropped. Each call therefore takes at least a second.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Idling runs whatever the click posted to the main looper before the helper returns.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the shown view whose text is the given one, e.g. a dialog's button. */
    public static void tapText(View root, String text) {
        // Only a whole-text, exact match counts, and the first one in depth-first order wins.
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Whether a view under the root shows the text. */
    public static boolean shows(View root, String text) {
        return findText(root, text) != null;
    }

    private static View findText(View view, String text) {
        // Compares the text's String form, so styled text matches on its characters alone. A root
        // that is itself a matching TextView is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first over children in index order. Returns null when no descendant matches.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Turns the device's network on or off, as the app's connectivity check sees it. */
    public static void setNetwork(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected means an active Wi-Fi network in CONNECTED state; disconnected leaves no
        // active network at all. No broadcast is sent, so only code that queries
        // ConnectivityManager afterwards sees the change.
        shadowOf(connectivity).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // Same loop and 10 s limit as TestServer.waitFor.
        TestServer.waitFor(condition);
    }
}
