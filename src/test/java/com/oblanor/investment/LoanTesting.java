package com.oblanor.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.api.PairStringHolder;
import com.oblanor.investment.bean.LoginBean;
import com.oblanor.investment.info.AuthInfo;
import com.oblanor.investment.info.MobileInfo;
import com.oblanor.investment.info.MobilePageInfo;
import com.oblanor.investment.info.VerifyInfo;
import com.oblanor.investment.info.RegisterInfo;
import com.oblanor.investment.info.OrderApplyInfo;
import com.oblanor.investment.info.PickerInfo;
import com.oblanor.investment.info.UserInfo;
import com.oblanor.investment.bean.OrderApplyBean;
import com.oblanor.investment.ui.loan.LoanMainActivity;
import com.oblanor.investment.ui.loan.first.FirstStepLoanFragment;
import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.utils.CacheActivity;
import com.oblanor.investment.utils.ClickFilter;
import com.oblanor.investment.utils.SPManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * What the loan tests do as a user: log in, wait for the screen, pick in a picker dialog, tap a
 * dialog button, read the last toast, go off line.
 */
public final class LoanTesting {

    private static final Random RANDOM = new Random();

    private LoanTesting() {
    }

    /**
     * A new process of the app, as each test is: the static event bus, the flow's page stack and
     * the tokens in memory hold nothing of an earlier test, and the network is up.
     */
    public static void newProcess() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        CacheActivity.activityList.clear();
        PairStringHolder.setFirstValue("");
        PairStringHolder.setSecondValue("");
        TestServer.get().main().setVerifyMillis(0);
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A mobile number no other test uses. */
    public static String newMobile() {
        return String.format("139%08d", RANDOM.nextInt(100_000_000));
    }

    /** An ID number (with its check digit) of someone born on the date, yyyyMMdd. */
    public static String idNumber(String birth) {
        String body = "110101" + birth + "123";
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    /**
     * Registers a new account and logs in, keeping what the login screen keeps; with a name it
     * also passes the real-name check as the identity screen does.
     */
    public static String logIn(String name, String idNumber) {
        Context context = RuntimeEnvironment.getApplication();
        ApiClient api = ((BorrowApplication) context).getAppComponent().getApiService();
        String mobile = newMobile();
        UserInfo login = new UserInfo();
        login.setMobile(mobile);
        login.setPassword("abcd1234");
        // The first call registers the device (1060), as the app does on its first connection.
        TestServer.await(api.login(login));
        MobileInfo info = new MobileInfo();
        info.setMobile(mobile);
        TestServer.await(api.sendMobileCode(info));
        RegisterInfo register = new RegisterInfo();
        register.setMobile(mobile);
        register.setPassword("abcd1234");
        register.setCode(TestServer.get().main().lastSmsCode(mobile, "register"));
        assertEquals(200, TestServer.await(api.register(register)).values().get(0).getResultCode());
        LoginBean model = TestServer.await(api.login(login)).values().get(0).getResultModel();
        PairStringHolder.setFirstValue(model.getToken().getAccessToken());
        PairStringHolder.setSecondValue(model.getToken().getRefreshToken());
        SPManager sp = new SPManager(context);
        sp.put("userId", model.getToken().getUserId(), "msg");
        sp.putUidMsgData("refreshToken", model.getToken().getRefreshToken());
        sp.putUidMsgData("accessToken", model.getToken().getAccessToken());
        sp.putUidMsgData("isVerify", 0);
        sp.put("mobile", mobile, "msg");
        if (name != null) {
            AuthInfo auth = new AuthInfo();
            auth.setName(name);
            auth.setIdNumber(idNumber);
            assertEquals(200, TestServer.await(api.auth(auth)).values().get(0).getResultCode());
            sp.putUidMsgData("isVerify", 1);
            sp.putUserData("user_name", name);
            sp.putUserData("user_id_card", idNumber);
        }
        return mobile;
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /** Lets the next tap through the app's one-second double-tap filter. */
    public static void allowClick() {
        try {
            Field last = ClickFilter.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view as a user does: the double-tap filter has long passed. */
    public static void tap(View view) {
        allowClick();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Types the text a key at a time at the cursor, as the keyboard does. */
    public static void type(EditText field, String text) {
        field.requestFocus();
        field.setSelection(field.length());
        for (char c : text.toCharArray()) {
            field.getText().insert(Math.max(0, field.getSelectionEnd()), String.valueOf(c));
        }
    }

    /**
     * Runs a screen's starter from another screen and returns the screen it opened, started as
     * Android starts it.
     */
    public static Activity starts(Consumer<Activity> starter) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return AppLauncher.follow(host);
    }

    /** Waits until the app asks for a screen; the screens asked for, in order. */
    public static List<Intent> started() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppLauncher.startedActivities();
    }

    /** The class name of the only or last screen the app asks for. */
    public static String startedScreen() {
        List<Intent> intents = started();
        return intents.get(intents.size() - 1).getComponent().getClassName();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** In the picker dialog showing, checks the option in each column, then taps 确定. */
    public static void pick(String... options) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int column = 0;
        List<ListView> lists = new ArrayList<>();
        collectLists(root, lists);
        for (ListView list : lists) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i).equals(options[column])) {
                    list.performItemClick(null, i, i);
                    break;
                }
            }
            if (++column == options.length) {
                break;
            }
        }
        tapDialog("确定");
    }

    /** Taps the button of that text in the dialog showing. */
    public static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog showing", dialog != null && dialog.isShowing());
        tap(find(dialog.getWindow().getDecorView(), text));
    }

    /** The text of the dialog showing, all its texts joined. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Starts the main screen as the launcher does and opens one of its bottom tabs. */
    public static MainActivity openTab(int index) throws Exception {
        MainActivity main = (MainActivity) AppLauncher.start(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        final Fragment tab = main.getFragments().get(index);
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.rg_bottom_bar)).getChildAt(index)).setChecked(true);
        waitFor(() -> tab.getView() != null);
        return main;
    }

    public static ApiClient api() {
        return ((BorrowApplication) RuntimeEnvironment.getApplication()).getAppComponent().getApiService();
    }

    /**
     * The order flow as the app's borrow buttons open it: the server's draft order, then the loan
     * screen of type "order" at step 1 (its statement dialog closed).
     */
    public static LoanMainActivity openOrderFlow() throws Exception {
        OrderApplyInfo channel = new OrderApplyInfo();
        channel.setChannel("other");
        OrderApplyBean draft = TestServer.await(api().applyOrder(channel)).values().get(0).getResultModel();
        LoanMainActivity loan = (LoanMainActivity) starts(
                host -> LoanMainActivity.startWithOrderApply(host, draft, "order"));
        tapDialog("我知道了");
        waitFor(() -> shown(loan) instanceof FirstStepLoanFragment);
        return loan;
    }

    /** Step 1: the amount typed, then 下一步. */
    public static void submitAmount(LoanMainActivity loan, String amount) {
        View step = shown(loan).getView();
        EditText field = step.findViewById(R.id.input_loan);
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
        Dialog before = ShadowDialog.getLatestDialog();
        tap(step.findViewById(R.id.choose_address));
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        pick("浙江", "杭州");
        tap(step.findViewById(R.id.main_title_text_right));
    }

    /** The row at that position of a list, scrolled into view. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** In a list of picker rows (step 3, the large form), taps the row of that label and picks. */
    public static void answer(RecyclerView rows, String label, String... options) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        int position = 0;
        while (!((PickerInfo) adapter.getData().get(position)).getItemKey().equals(label)) {
            position++;
        }
        Dialog before = ShadowDialog.getLatestDialog();
        tap(item(rows, position + adapter.getHeaderLayoutCount()).findViewById(R.id.picker_item));
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        pick(options);
    }

    /** The verification page of the url the app was given, filled in with the ID number. */
    public static String returnUrl(String pageUrl, String idNumber) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(pageUrl + "?idNumber=" + idNumber).openConnection();
        try (InputStream in = page.getInputStream()) {
            JsonObject reply = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return reply.getAsJsonObject("resultModel").get("returnUrl").getAsString();
        }
    }

    /**
     * Passes the logged-in user's social-security (0) or provident-fund (1) verification through
     * the server's page, as the web page does; returns the task id.
     */
    public static String verify(int authType, String idNumber) throws IOException {
        MobilePageInfo info = new MobilePageInfo();
        info.setAuthType(authType);
        String url = TestServer.await(api().getMobilePage(info)).values().get(0).getResultModel().getUrl();
        String taskId = returnUrl(url, idNumber).split("taskId=")[1];
        VerifyInfo task = new VerifyInfo();
        task.setTaskId(taskId);
        assertEquals(200, TestServer.await(authType == 0 ? api().verify(task) : api().verifyCall(task))
                .values().get(0).getResultCode());
        return taskId;
    }

    /** The in-app web page goes to that url (a link tapped, a redirect). */
    public static void navigate(Activity web, String url) {
        WebView view = web.findViewById(R.id.web_view);
        allowClick();
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        ShadowLooper.idleMainLooper();
    }

    /** The fragment showing in the activity's content frame. */
    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private static void collectLists(View view, List<ListView> lists) {
        if (view instanceof ListView) {
            lists.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }
}
