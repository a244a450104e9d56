/*
 * Robolectric tests of push handling. Starting MainActivity initialises push and yields a client
 * id that is sent as a clientId header. Logging in binds the user id as an alias and logging out
 * unbinds it. Delivered payloads become notifications, badge broadcasts and the intents opened by
 * tapping them. PushManager's deliver methods feed JSON payloads into the app; notifications are
 * read from NotificationManager and badge counts from the broadcasts Robolectric records. setUp
 * clears ClientIdHolder and SequenceCounter so each test starts fresh, and tearDown idles the
 * looper so posted click work finishes inside the test.
 */
package com.oblanor.investment.service;

import static com.oblanor.investment.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.BorrowApplication;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.api.ApiClient;
import com.oblanor.investment.api.ClientIdHolder;
import com.oblanor.investment.api.SequenceCounter;
import com.oblanor.investment.di.module.NetworkModule;
import com.oblanor.investment.info.MobileInfo;
import com.oblanor.investment.info.RegisterInfo;
import com.oblanor.investment.info.UserInfo;
import com.oblanor.investment.ui.login.LoginActivity;
import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.ui.me.message.MessageActivity;
import com.oblanor.investment.ui.me.setting.SettingActivity;
import com.oblanor.investment.ui.web.WebCommonActivity;
import com.oblanor.investment.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotification;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/**
 * Push messages: the main screen starts push, the client id goes out on API calls, the alias
 * follows login and logout, and each message is notified, counted on the badge and opened.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    /**
     * The action the badge broadcasts carry; each one holds its count in the "badge_count" extra.
     */
    private static final String BADGE_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private Application app;

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A new process: no client id received and no badge count yet.
        ClientIdHolder.setValue("");
        SequenceCounter.reset();
    }

    /** Lets the posted work of the last tap run, as ButterKnife re-enables clicks through it. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void mainScreenStartsPushAndItsClientIdGoesOutOnApiCalls() throws Exception {
        AppLauncher.start(new Intent(app, MainActivity.class));

        // The app's own client, with a recorder of what goes on the wire.
        List<String> sent = new CopyOnWriteArrayList<>();
        // newBuilder keeps the app client's setup. A network interceptor sees the request as it
        // goes on the wire, so the recorded header is the one the server receives.
        OkHttpClient client = new NetworkModule().provideOkHttpClient().newBuilder()
                .addNetworkInterceptor(chain -> {
                    // String.valueOf records a missing header as "null" instead of throwing.
                    sent.add(String.valueOf(chain.request().header("clientId")));
                    return chain.proceed(chain.request());
                }).build();
        assertEquals(200, await(new ApiClient(client).getCalc()).values().get(0).getResultCode());

        assertFalse(ClientIdHolder.getValue().isEmpty());
        // Exactly one call was made, so the list must hold exactly one header equal to the
        // received id.
        assertEquals(Arrays.asList(ClientIdHolder.getValue()), sent);
    }

    @Test
    public void loginBindsTheUsersAliasAndLogoutUnbindsIt() throws Exception {
        // The account is made through API calls first, so only the login goes through the screen.
        register("13910000101", "abcd1234");
        AppLauncher.start(new Intent(app, MainActivity.class));

        Activity login = AppLauncher.start(new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.input_account)).setText("13910000101");
        ((EditText) login.findViewById(R.id.input_password)).setText("abcd1234");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        // Pushes target the user id that the login stored in the "msg" preferences.
        String userId = (String) SPUtils.get(app, "userId", "", "msg");

        pushToUser(userId, "借款审核通过");
        // One notification shows that the alias was bound at login.
        assertEquals(1, notifications().size());

        Activity setting = AppLauncher.start(new Intent(app, SettingActivity.class));
        setting.findViewById(R.id.btn_log_out).performClick();
        // Confirms the logout dialog by its button text. If that text is not shown, findText
        // returns null and the click throws.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出登录").performClick();
        assertTrue(setting.isFinishing());

        pushToUser(userId, "还款提醒");
        // Still one notification: the push to the alias after logout produced none.
        assertEquals(1, notifications().size());
    }

    @Test
    public void shownMessageIsNotifiedAndEveryMessageRaisesTheBadge() throws Exception {
        AppLauncher.start(new Intent(app, MainActivity.class));
        // Installed before any push, so a launcher that takes badge broadcasts can be resolved.
        installBadgeLauncher();

        // The isShow 2 payload becomes the one notification; the isShow 1 payload is counted on
        // the badge but not shown.
        push(2, "还款提醒", "您的借款明天到期", "http://lender.example/notice/1");
        push(1, "数据更新", "", "");
        // A null payload is delivered too. The badge still reads 1 then 2, so it raised nothing.
        PushManager.getInstance().deliver(app, null);

        List<StatusBarNotification> shown = notifications();
        assertEquals(1, shown.size());
        ShadowNotification notification = shadowOf(shown.get(0).getNotification());
        assertEquals("还款提醒", notification.getContentTitle());
        assertEquals("您的借款明天到期", notification.getContentText());
        List<Integer> badges = new ArrayList<>();
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if (BADGE_UPDATE.equals(broadcast.getAction())) {
                badges.add(broadcast.getIntExtra("badge_count", -1));
            }
        }
        // One broadcast per message, counting up from the reset in setUp: the first push gives 1,
        // the second 2.
        assertEquals(Arrays.asList(1, 2), badges);
    }

    @Test
    public void eachNotificationOpensItsOwnMessage() throws Exception {
        AppLauncher.start(new Intent(app, MainActivity.class));
        push(2, "活动一", "新品上线", "http://lender.example/notice/1");
        // Covers an http url, an https url and a relative path.
        push(2, "活动二", "限时免息", "https://lender.example/notice/2");
        push(2, "系统消息", "请查看消息中心", "notice/3");

        List<StatusBarNotification> shown = notifications();
        List<Intent> opened = new ArrayList<>();
        for (StatusBarNotification n : shown) {
            // Content intents are sent in notification id order, so opened follows the order of
            // the pushes.
            n.getNotification().contentIntent.send();
            opened.addAll(AppLauncher.startedActivities());
        }

        assertEquals(3, opened.size());
        assertEquals(WebCommonActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals("http://lender.example/notice/1", opened.get(0).getStringExtra("web_url"));
        assertEquals("https://lender.example/notice/2", opened.get(1).getStringExtra("web_url"));
        // The relative url opens MessageActivity rather than a web page.
        assertEquals(MessageActivity.class.getName(), opened.get(2).getComponent().getClassName());
        Activity page = AppLauncher.start(opened.get(0));
        // Starting the captured intent shows the WebView loading the url taken from its extra.
        assertEquals("http://lender.example/notice/1",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** The push server hands the app a message, as its JSON payload. */
    private void push(int isShow, String title, String content, String url) {
        PushManager.getInstance().deliver(app, payload(isShow, title, content, url));
    }

    private void pushToUser(String userId, String title) {
        PushManager.getInstance().deliverToAlias(app, userId, payload(2, title, title, ""));
    }

    /**
     * String.format does not escape quotes or backslashes, so the values must contain none for the
     * payload to stay valid JSON.
     */
    private static byte[] payload(int isShow, String title, String content, String url) {
        return String.format("{\"isShow\":%d,\"title\":\"%s\",\"content\":\"%s\",\"url\":\"%s\"}",
                isShow, title, content, url).getBytes(StandardCharsets.UTF_8);
    }

    /** Shown notifications, oldest first. */
    private List<StatusBarNotification> notifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<StatusBarNotification> shown = new ArrayList<>(Arrays.asList(manager.getActiveNotifications()));
        // Sorted by notification id because getActiveNotifications promises no order. "Oldest
        // first" holds as long as ids grow with each message.
        shown.sort(Comparator.comparingInt(StatusBarNotification::getId));
        return shown;
    }

    /** A home screen whose launcher takes badge counts by broadcast. */
    private void installBadgeLauncher() {
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        // Any package and class name will do; only the resolve match for BADGE_UPDATE matters.
        receiver.activityInfo.packageName = "com.example.launcher";
        receiver.activityInfo.name = "com.example.launcher.BadgeReceiver";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(BADGE_UPDATE), receiver);
    }

    /** Registers the account through the app's calls (device, SMS token and code as the app gets them). */
    private void register(String mobile, String password) {
        ApiClient api = ((BorrowApplication) app).getAppComponent().getApiService();
        UserInfo nobody = new UserInfo();
        // Logging in with an unregistered number only gets the device registered before the SMS
        // step; its reply is ignored.
        nobody.setMobile("13910000100");
        nobody.setPassword(password);
        await(api.login(nobody));
        MobileInfo info = new MobileInfo();
        info.setMobile(mobile);
        await(api.sendMobileCode(info));
        RegisterInfo account = new RegisterInfo();
        account.setMobile(mobile);
        account.setPassword(password);
        account.setCode(TestServer.get().main().lastSmsCode(mobile, "register"));
        assertEquals(200, await(api.register(account)).values().get(0).getResultCode());
    }

    private static void waitFor(BooleanSupplier done) {
        TestServer.waitFor(done);
    }

    private static View findText(View view, String text) {
        // contentEquals compares the CharSequence directly, so styled text matches on its
        // characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
