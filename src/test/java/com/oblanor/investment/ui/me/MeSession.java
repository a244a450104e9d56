package com.oblanor.investment.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblanor.investment.BorrowApplication;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.api.PairStringHolder;
import com.oblanor.investment.bean.LoginBean;
import com.oblanor.investment.info.MobileInfo;
import com.oblanor.investment.info.RegisterInfo;
import com.oblanor.investment.info.UserInfo;
import com.oblanor.investment.utils.SPManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

/**
 * What the tests of the user's own screens share: a logged-in user, waiting for the server's
 * replies, tapping a dialog's button and switching the network.
 */
public final class MeSession {

    private MeSession() {
    }

    public static ApiClient api() {
        return ((BorrowApplication) RuntimeEnvironment.getApplication()).getAppComponent().getApiService();
    }

    /**
     * Registers the mobile and logs in through the app's calls, keeping what the login screen
     * keeps (tokens, user id, mobile).
     */
    public static void logIn(String mobile) {
        UserInfo login = new UserInfo();
        login.setMobile(mobile);
        login.setPassword("abcd1234");
        // A first call registers the device.
        TestServer.await(api().login(login));
        MobileInfo info = new MobileInfo();
        info.setMobile(mobile);
        TestServer.await(api().sendMobileCode(info));
        RegisterInfo register = new RegisterInfo();
        register.setMobile(mobile);
        register.setPassword("abcd1234");
        register.setCode(TestServer.get().main().lastSmsCode(mobile, "register"));
        assertEquals(200, TestServer.await(api().register(register)).values().get(0).getResultCode());
        LoginBean bean = TestServer.await(api().login(login)).values().get(0).getResultModel();
        LoginBean.TokenBean token = bean.getToken();
        PairStringHolder.setFirstValue(token.getAccessToken());
        PairStringHolder.setSecondValue(token.getRefreshToken());
        SPManager sp = new SPManager(RuntimeEnvironment.getApplication());
        sp.put("userId", token.getUserId(), "msg");
        sp.put("mobile", mobile, "msg");
        sp.putUidMsgData("refreshToken", token.getRefreshToken());
        sp.putUidMsgData("accessToken", token.getAccessToken());
        sp.putUidMsgData("isVerify", bean.getIsVerify());
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the view and lets the main looper run, as between two taps of a user. */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The showing dialog with a view of that text, or null. */
    public static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps the view of that text in the showing dialog that has it. */
    public static void tapInDialog(String text) {
        Dialog dialog = dialogWith(text);
        assertTrue("no dialog with " + text, dialog != null);
        tap(find(dialog.getWindow().getDecorView(), text));
    }

    /** The first view under root whose text is that text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void setNetwork(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }
}
