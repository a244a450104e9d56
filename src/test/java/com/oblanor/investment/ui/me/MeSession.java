/*
 * Static helpers shared by the tests of the user's own screens, run under Robolectric. api reaches
 * the app's ApiClient through the BorrowApplication component. placeOrder chains four of its
 * calls, carrying the id from the first call into each later one. tap clicks and then drains the
 * main looper. dialogWith picks a showing dialog by searching its view tree with find, and
 * tapInDialog combines the two. find walks the views depth-first and returns the first TextView
 * whose text matches exactly.
 */
package com.oblanor.investment.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.BorrowApplication;
import com.oblanor.investment.LoanTesting;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.TestUser;
import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.info.FirstStepInfo;
import com.oblanor.investment.info.OrderApplyInfo;
import com.oblanor.investment.info.SecondStepInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/**
 * What the tests of the user's own screens share besides {@link TestUser}: a logged-in user with
 * borrow orders made through the loan flow's calls, taps, and the dialogs the screens show.
 */
public final class MeSession {

    private MeSession() {
    }

    public static ApiClient api() {
        // The cast assumes the test application is a BorrowApplication; any other application
        // class makes this throw ClassCastException.
        return ((BorrowApplication) RuntimeEnvironment.getApplication()).getAppComponent().getApiService();
    }

    /** Registers the mobile and logs in through the login screen. */
    public static void logIn(String mobile) throws Exception {
        TestUser.registerAndLogIn(mobile);
        AppLauncher.startedActivities();
    }

    /**
     * Applies for a borrow order through the loan flow's calls (amount and term, then 张三 working
     * in 浙江省杭州市, then a house); returns its id.
     */
    public static int placeOrder(int amount, String length) {
        OrderApplyInfo channel = new OrderApplyInfo();
        channel.setChannel("other");
        // The id that applyOrder assigns is the one every later step sends, so the steps must run
        // in this order.
        int id = TestServer.await(api().applyOrder(channel)).values().get(0).getResultModel().getId();
        FirstStepInfo first = new FirstStepInfo();
        first.setId(id);
        first.setAmount(amount);
        first.setLength(length);
        // Each step asserts result code 200, so a refused step fails the test here instead of
        // showing up later as a wrong id.
        assertEquals(200, TestServer.await(api().submitFirstStep(first)).values().get(0).getResultCode());
        SecondStepInfo second = new SecondStepInfo();
        second.setId(id);
        second.setName("张三");
        second.setIdNumber(LoanTesting.idNumber("19900101"));
        second.setJob(1);
        second.setWorkProvince("浙江省");
        second.setWorkCity("杭州市");
        assertEquals(200, TestServer.await(api().submitSecondStep(second)).values().get(0).getResultCode());
        Map<String, Object> last = new HashMap<>();
        last.put("id", id);
        last.put("job", 1);
        last.put("hasHouse", 1);
        // The returned id is read from the getOrder response rather than reusing id, so the caller
        // gets the id this last call reports.
        return TestServer.await(api().getOrder(last)).values().get(0).getResultModel().getId();
    }

    /** Taps the view and lets the main looper run, as between two taps of a user. */
    public static void tap(View view) {
        view.performClick();
        // Draining the main looper runs what the click posted, such as showing a dialog or a
        // toast, before the test's next line looks for it.
        ShadowLooper.idleMainLooper();
    }

    /** The showing dialog with a view of that text, or null. */
    public static Dialog dialogWith(String text) {
        // Robolectric's list holds every dialog ever shown, dismissed ones included, hence the
        // isShowing check; the first showing match in that list wins.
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
        // After this assertion, find below cannot return null, because dialogWith matched the same
        // text in the same dialog.
        assertTrue("no dialog with " + text, dialog != null);
        tap(find(dialog.getWindow().getDecorView(), text));
    }

    /** The first view under root whose text is that text, or null. */
    public static TextView find(View root, String text) {
        // contentEquals compares the whole text, so a partial match or extra spaces never match;
        // Buttons and EditTexts count as TextViews too.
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
}
