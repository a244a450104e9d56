/*
 * Base class for the Robolectric loan tests, with two kinds of helpers: some set up server-side
 * state straight through the app's API client, others drive screens as a user would. Before each
 * test, newProcess clears the static state that a real restart would lose and goes online. logIn
 * registers and logs in a fresh number and writes the tokens where the screens read them; verify
 * can then pass a check for that user. Screen helpers run the main looper after each tap, so
 * posted work and network replies land before the next step. The dialog helpers always act on the
 * latest dialog.
 */
package com.oblanor.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.api.TokenHolder;
import com.oblanor.investment.bean.LoginBean;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.info.AuthInfo;
import com.oblanor.investment.info.MobileInfo;
import com.oblanor.investment.info.MobilePageInfo;
import com.oblanor.investment.info.OrderApplyInfo;
import com.oblanor.investment.info.PickerInfo;
import com.oblanor.investment.info.RegisterInfo;
import com.oblanor.investment.info.UserInfo;
import com.oblanor.investment.info.VerifyInfo;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.loan.first.FirstStepLoanFragment;
import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.utils.CacheActivity;
import com.oblanor.investment.utils.ClickFilter;
import com.oblanor.investment.utils.SPManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Base of the loan tests, with what they do as a user: log in, wait for a screen, tap, type, pick
 * in a picker dialog, read the last toast, go off line.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LoanTesting {

    /**
     * Unseeded, so every run gets new phone numbers.
     */
    private static final Random RANDOM = new Random();

    /** Each test is a new process, on line: static state of an earlier test is gone. */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        // Nulling EventBus's static default lets getDefault build a new bus, with no subscribers
        // left over from an earlier test's screens.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        CacheActivity.activityList.clear();
        // Empty tokens: the test starts logged out.
        TokenHolder.setAccessToken("");
        TokenHolder.setRefreshToken("");
        // Puts the server's setVerifyMillis back to 0 in case an earlier test changed it.
        TestServer.get().main().setVerifyMillis(0);
        setOnline(true);
    }

    /**
     * Like Runnable, but the steps may throw checked exceptions.
     */
    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps; the exceptions that no handler caught meanwhile, on any thread (crashes). */
    public static List<Throwable> crashesOf(Steps steps) throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // The previous default handler is restored in finally, so later code is not collected
        // here; if the steps throw, that exception propagates and the list is not returned.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            steps.run();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        return crashes;
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        TestServer.waitFor(condition);
    }

    /** An ID number (with its check digit) of someone born on the date, yyyyMMdd. */
    public static String idNumber(String birth) {
        // birth must be 8 digits so the body is 17; a shorter one makes charAt throw in the loop.
        String body = "110101" + birth + "123";
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        // The weighted digit sum mod 11 picks the check character: for 19900101 the sum is 126,
        // 126 % 11 = 5, and charAt(5) is '7', giving 110101199001011237.
        return body + "10X98765432".charAt(sum % 11);
    }

    public static ApiClient api() {
        return ((BorrowApplication) RuntimeEnvironment.getApplication()).getAppComponent().getApiService();
    }

    /** A new account logged in (and with a name, real-name checked) as the app's screens keep it. */
    public static String logIn(String name, String idNumber) {
        // 139 followed by 8 zero-padded digits, an 11-digit number: nextInt 42 gives 13900000042.
        String mobile = String.format("139%08d", RANDOM.nextInt(100_000_000));
        UserInfo login = new UserInfo();
        login.setMobile(mobile);
        login.setPassword("abcd1234");
        // Registers the device (1060), as the app's first call does.
        TestServer.await(api().login(login));
        MobileInfo info = new MobileInfo();
        info.setMobile(mobile);
        TestServer.await(api().sendMobileCode(info));
        RegisterInfo register = new RegisterInfo();
        register.setMobile(mobile);
        register.setPassword("abcd1234");
        // Reads back the code the server recorded for this number and purpose, so it must come
        // after sendMobileCode.
        register.setCode(TestServer.get().main().lastSmsCode(mobile, "register"));
        assertEquals(200, TestServer.await(api().register(register)).values().get(0).getResultCode());
        // This second login, made once the number is registered, is the one whose tokens are used.
        LoginBean.TokenBean token = TestServer.await(api().login(login)).values().get(0).getResultModel().getToken();
        TokenHolder.setAccessToken(token.getAccessToken());
        TokenHolder.setRefreshToken(token.getRefreshToken());
        // Uses the same keys the screens read, so they see a logged-in user without going through
        // the login screen.
        SPManager sp = new SPManager(RuntimeEnvironment.getApplication());
        sp.put("userId", token.getUserId(), "msg");
        sp.put("mobile", mobile, "msg");
        sp.putUidMsgData("refreshToken", token.getRefreshToken());
        sp.putUidMsgData("accessToken", token.getAccessToken());
        // With a null name, isVerify is 0, no real-name check is made and idNumber is unused.
        sp.putUidMsgData("isVerify", name == null ? 0 : 1);
        if (name != null) {
            AuthInfo auth = new AuthInfo();
            auth.setName(name);
            auth.setIdNumber(idNumber);
            assertEquals(200, TestServer.await(api().auth(auth)).values().get(0).getResultCode());
            sp.putUserData("user_name", name);
            sp.putUserData("user_id_card", idNumber);
        }
        return mobile;
    }

    /** A social-security (0) or provident-fund (1) task started on the server's verification page. */
    public static String task(int authType, String idNumber) throws Exception {
        MobilePageInfo info = new MobilePageInfo();
        info.setAuthType(authType);
        String url = TestServer.await(api().getMobilePage(info)).values().get(0).getResultModel().getUrl();
        // Keeps everything after the first taskId=: for …?taskId=t1 that is t1; a url without it
        // throws ArrayIndexOutOfBoundsException.
        return returnUrl(url, idNumber).split("taskId=")[1];
    }

    /** Passes the user's social-security (0) or provident-fund (1) verification. */
    public static void verify(int authType, String idNumber) throws Exception {
        VerifyInfo task = new VerifyInfo();
        task.setTaskId(task(authType, idNumber));
        // authType 0 goes to verify; any other value goes to verifyProvidentFund.
        assertEquals(200, TestServer.await(authType == 0 ? api().verify(task) : api().verifyProvidentFund(task))
                .values().get(0).getResultCode());
    }

    /** The verification page of the url the app was given, filled in with the ID number. */
    public static String returnUrl(String pageUrl, String idNumber) throws Exception {
        // The ID number is appended after ?, so pageUrl must carry no query of its own; the reply
        // body is read as JSON, and the stream is closed on every path.
        try (InputStreamReader in = new InputStreamReader(
                new URL(pageUrl + "?idNumber=" + idNumber).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("resultModel")
                    .get("returnUrl").getAsString();
        }
    }

    public static void setOnline(boolean online) {
        TestUser.setNetwork(online);
    }

    /** Taps a view as a user does, long after any earlier tap (the app drops double taps). */
    public static void tap(View view) {
        // Zeroing ClickFilter's static lastClickTime makes the filter see a long gap since the
        // last tap.
        allowTap();
        view.performClick();
        // Runs what the click posted before returning, so the caller sees its effects.
        ShadowLooper.idleMainLooper();
    }

    private static void allowTap() {
        try {
            Field last = ClickFilter.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            // A missing or changed field fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Types the text a key at a time at the cursor, as the keyboard does. */
    public static void type(EditText field, String text) {
        // The cursor goes to the end first, so text is appended; one insert per character lets
        // text watchers see each key. Math.max covers a selection end of -1.
        field.setSelection(field.length());
        for (char c : text.toCharArray()) {
            field.getText().insert(Math.max(0, field.getSelectionEnd()), String.valueOf(c));
        }
    }

    /** The in-app web page goes to that url (a link tapped, a redirect). */
    public static void navigate(Activity web, String url) {
        WebView view = web.findViewById(R.id.web_view);
        allowTap();
        // Calls the page's WebViewClient directly; its return value is ignored, and this helper
        // makes no load.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        ShadowLooper.idleMainLooper();
    }

    /** Starts the main screen as the launcher does and opens one of its bottom tabs. */
    public static MainActivity openTab(int index) throws Exception {
        MainActivity main = (MainActivity) AppLauncher.start(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The index is used for both the fragment list and the bottom bar's children, so they must
        // be in the same order.
        Fragment tab = main.getFragments().get(index);
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.rg_bottom_bar)).getChildAt(index)).setChecked(true);
        // The tab's view appears only after the main looper runs the fragment work, hence the
        // wait.
        waitFor(() -> tab.getView() != null);
        return main;
    }

    /** Runs a screen's starter; the screen it opened. */
    public static Activity starts(Consumer<Activity> starter) throws Exception {
        // A bare resumed Activity gives the starter a context to start from; follow then returns
        // the last screen asked for, or the host if none was.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return AppLauncher.follow(host);
    }

    /** Waits until the app asks for a screen; the screens asked for, in order. */
    public static List<Intent> started() {
        // peek leaves the intent queued, so startedActivities still returns all of them.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppLauncher.startedActivities();
    }

    /** The class name of the last screen the app asks for. */
    public static String startedScreen() {
        List<Intent> intents = started();
        // The last in request order, that is the newest.
        return intents.get(intents.size() - 1).getComponent().getClassName();
    }

    /** The order flow as the borrow buttons open it, at step 1, its statement closed. */
    public static LoanMainActivity openOrderFlow() throws Exception {
        OrderApplyInfo channel = new OrderApplyInfo();
        channel.setChannel("other");
        // The draft order comes straight from applyOrder with channel other and is handed to
        // startWithOrderApply.
        OrderApplyBean draft = TestServer.await(api().applyOrder(channel)).values().get(0).getResultModel();
        LoanMainActivity loan = (LoanMainActivity) starts(
                host -> LoanMainActivity.startWithOrderApply(host, draft, "order"));
        // The statement dialog must be showing once the screen opens, or tapDialog fails.
        tapDialog("我知道了");
        waitFor(() -> shown(loan) instanceof FirstStepLoanFragment);
        return loan;
    }

    /** Step 1: the amount typed, then 下一步. */
    public static void submitAmount(LoanMainActivity loan, String amount) {
        View step = shown(loan).getView();
        EditText field = step.findViewById(R.id.input_loan);
        // Cleared first because type appends at the end.
        field.setText("");
        type(field, amount);
        tap(step.findViewById(R.id.main_title_text_right));
    }

    /** Step 2: name and ID number typed, 上班 and 浙江 杭州 picked, then 下一步. */
    public static void submitPerson(LoanMainActivity loan, String name, String idNumber) {
        View step = shown(loan).getView();
        type((EditText) step.findViewById(R.id.input_name), name);
        type((EditText) step.findViewById(R.id.input_id_card), idNumber);
        tap(step.findViewById(R.id.choose_work_type));
        pick("上班");
        // The address picker may show only after posted work, so the latest dialog is noted and
        // the wait runs until a different one appears. The work-type picker is used as soon as its
        // tap returns.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(step.findViewById(R.id.choose_address));
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        // Two columns: 浙江 in the first, 杭州 in the second.
        pick("浙江", "杭州");
        tap(step.findViewById(R.id.main_title_text_right));
    }

    /** The row at that position of a list, scrolled into view. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The row exists only once a layout pass binds it after the scroll.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** In a list of picker rows (step 3, the large form), taps the row of that label and picks. */
    public static void answer(RecyclerView rows, String label, String... options) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        int position = 0;
        // Linear search on item keys; a label that is not present runs off the end with
        // IndexOutOfBoundsException.
        while (!((PickerInfo) adapter.getData().get(position)).getItemKey().equals(label)) {
            position++;
        }
        Dialog before = ShadowDialog.getLatestDialog();
        // Data positions exclude headers and adapter positions include them, so the header count
        // is added: data row 2 under one header is row 3.
        tap(item(rows, position + adapter.getHeaderLayoutCount()).findViewById(R.id.picker_item));
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        pick(options);
    }

    /** In the picker dialog showing, checks the option of each column, then taps 确定. */
    public static void pick(String... options) {
        List<ListView> columns = all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int c = 0; c < options.length; c++) {
            int i = 0;
            // Each column's items must equal the option string; a missing one throws past the end.
            while (!columns.get(c).getAdapter().getItem(i).equals(options[c])) {
                i++;
            }
            // No view is passed; position and id are both the index.
            columns.get(c).performItemClick(null, i, i);
        }
        tapDialog("确定");
    }

    /** Taps the button of that text in the dialog showing. */
    public static void tapDialog(String text) {
        assertTrue("no dialog showing", !dialogText().isEmpty());
        for (TextView view : all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            // Takes the first text in tree order that matches exactly; an unknown text fails with
            // "no" plus that text.
            if (view.getText().toString().equals(text)) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** All the texts of the dialog showing, or "". */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty when no dialog was ever shown or the latest one is closed.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        for (TextView view : all(root, TextView.class)) {
            sb.append(view.getText()).append('\n');
        }
        return sb.toString();
    }

    /** The views of that kind in the tree, in order. */
    public static <T extends View> List<T> all(View view, Class<T> kind) {
        List<T> found = new ArrayList<>();
        // Depth-first, parent before children, and the root itself counts: all(layout, View.class)
        // includes layout.
        if (kind.isInstance(view)) {
            found.add(kind.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) view).getChildAt(i), kind));
        }
        return found;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The fragment showing in the activity's content frame. */
    public static Fragment shown(FragmentActivity activity) {
        // Null when nothing is in fl_content.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }
}
