/*
 * Exercises the settings screen and the download service under Robolectric against the shared test
 * server. installed rewrites the package info Robolectric reports for the app, so the installed
 * version decides what the version check offers; open logs in and starts SettingActivity, which
 * checks the version on entry and shows the badge when an update exists. The download tests build
 * DownLoadService directly with the intent the screen started and watch its log tag and
 * notifications. reconnect restores the network after each test, and the push test compares the
 * switch on screen, in storage and on the server.
 */
package com.oblanor.investment.ui.me.setting;

import static com.oblanor.investment.ui.me.MeSession.dialogWith;
import static com.oblanor.investment.ui.me.MeSession.tap;
import static com.oblanor.investment.ui.me.MeSession.tapInDialog;
import static com.oblanor.investment.TestUser.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.BorrowApplication;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.TestUser;
import com.oblanor.investment.info.UpdateApkInfo;
import com.oblanor.investment.service.DownLoadService;
import com.oblanor.investment.ui.me.MeSession;
import com.oblanor.investment.ui.me.setting.us.AboutUsActivity;
import com.oblanor.investment.utils.CommonDataUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipFile;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Settings as MeFragment opens them: the version check and the update, the push switch the
 * server keeps, and about us.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @After
    public void reconnect() {
        TestUser.setNetwork(true);
    }

    /** The build of this app installed on the device. */
    private void installed(int versionCode, String versionName) {
        // The package info is changed in place, so later reads by the app see the new version code
        // and name.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = versionCode;
        info.versionName = versionName;
    }

    /** Opens the settings, which check the version silently on entry. */
    private Activity open(String mobile) throws Exception {
        MeSession.logIn(mobile);
        return AppLauncher.start(new Intent(app, SettingActivity.class));
    }

    private static View badge(Activity settings) {
        return settings.findViewById(R.id.tv_new);
    }

    @Test
    public void theNewestVersionSaysSoAndNoNetworkSaysThat() throws Exception {
        // At 300003 the app counts as current, while 300002 below gets an update that can wait and
        // 300001 a forced one.
        installed(300003, "3.0.3");
        Activity settings = open("13800000401");
        tap(settings.findViewById(R.id.tv_version));
        waitUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, badge(settings).getVisibility());

        TestUser.setNetwork(false);
        tap(settings.findViewById(R.id.tv_version));
        waitUntil(() -> "网络连接失败，请检查您的网络".equals(ShadowToast.getTextOfLatestToast()));
        // Offline, the latest dialog must be closed again and no update dialog shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(dialogWith("更新提示"));
    }

    @Test
    public void aNewerVersionShowsTheBadgeAndAnUpdateThatCanWait() throws Exception {
        installed(300002, "3.0.2");
        Activity settings = open("13800000402");
        // The badge comes from the silent check on entry, before any tap.
        waitUntil(() -> badge(settings).getVisibility() == View.VISIBLE);

        tap(settings.findViewById(R.id.tv_version));
        waitUntil(() -> dialogWith("更新提示") != null);
        // The update notes are matched exactly, trailing spaces included.
        assertNotNull(dialogWith("3.0.3 更新内容\n1.优化帮助中心\n2.修复已知问题    "));
        tapInDialog("稍后更新");
        assertNull(dialogWith("更新提示"));
        // Putting the update off starts no download service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aForcedUpdateIsDownloadedAndOnlyAPackageSignedLikeThisAppGoesToTheInstaller() throws Exception {
        installed(300001, "3.0.1");
        Activity settings = open("13800000403");
        waitUntil(() -> badge(settings).getVisibility() == View.VISIBLE);
        tap(settings.findViewById(R.id.tv_version));
        waitUntil(() -> dialogWith("更新提示") != null);
        // A forced update offers no later button.
        assertNull(dialogWith("稍后更新"));
        tapInDialog("立即更新");
        // Accepting starts DownLoadService; the intent it was given is reused below to run the
        // service by hand.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());

        // The stand-in server's package is no build of this app: it is downloaded, then refused
        // (the service only logs it).
        File apk = new File(Environment.getExternalStorageDirectory(), "sampleapp/sampleapp.apk");
        // Runs the service with the same intent, start id 1 here and 2 below.
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        waitUntil(() -> ShadowLog.getLogsForTag("zs").stream().anyMatch(log -> log.msg.equals("安装包签名不一致")));
        // Opening the file as a zip and finding its README entry shows the download was written
        // out whole.
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("README.txt"));
        }
        // A refused package starts no installer.
        assertNull(shadowOf(app).getNextStartedActivity());

        // A package of this app signed with the installed key goes to the installer.
        Signature[] key = {new Signature("0a1b2c3d")};
        // The installed package and the downloaded archive are given the same signature array, so
        // on the second run the service's comparison finds them equal.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = key;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = key;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 2);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer gets a URI from the app's file provider, typed as an Android package
        // archive.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.oblanor.investment.fileProvider", install.getData().getAuthority());
    }

    @Test
    public void aPackageTheHostDoesNotHaveEndsTheDownloadAndARestartWithoutIntentIsHarmless() throws Exception {
        // The download URL comes from the update check; appending .old points the service at a
        // path the server does not have.
        String url = TestServer.await(((BorrowApplication) app).getAppComponent().getApiService()
                .checkUpdate(new UpdateApkInfo())).values().get(0).getResultModel().getUrl();
        Intent download = new Intent(app, DownLoadService.class).putExtra("UpdateUrl", url + ".old");
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // The global RxJava error handler collects errors that would otherwise be rethrown; it is
        // reset in finally so later tests get the default back.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
            waitUntil(() -> ShadowLog.getLogsForTag("zs").stream().anyMatch(log -> log.msg.equals("请求失败")));
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        // No error may reach the global handler: the failed request must be handled inside the
        // service's own callback.
        assertEquals(Collections.emptyList(), crashes);
        // The failure callback runs on the client's thread and cancels the notification after its log line.
        waitUntil(() -> ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications().length == 0);

        // The system restarts the sticky service after its process died, with no intent.
        Robolectric.buildService(DownLoadService.class).create().get().onStartCommand(null, 0, 2);
    }

    @Test
    public void thePushSwitchIsKeptByTheServerAndStaysWhenItCannotBeReached() throws Exception {
        Activity settings = open("13800000404");
        ToggleButton push = settings.findViewById(R.id.tb_message_push);
        // A fresh user starts with the switch on.
        assertTrue(push.isChecked());

        tap(push);
        // Turning it off must reach both the server, as 0, and local storage.
        waitUntil(() -> TestServer.get().main().pushSwitch("13800000404") == 0);
        waitUntil(() -> CommonDataUtils.getSwitchStatus(app) == 0);

        tap(push);
        waitUntil(() -> CommonDataUtils.getSwitchStatus(app) == 1);
        assertEquals(1, TestServer.get().main().pushSwitch("13800000404"));

        // Offline, the toggle flips on screen, but storage and server both keep 1, and a newly
        // started settings screen shows the switch on again.
        TestUser.setNetwork(false);
        tap(push);
        assertFalse(push.isChecked());
        TestUser.setNetwork(true);
        assertEquals(1, CommonDataUtils.getSwitchStatus(app));
        assertEquals(1, TestServer.get().main().pushSwitch("13800000404"));
        assertTrue(((ToggleButton) AppLauncher.start(new Intent(app, SettingActivity.class))
                .findViewById(R.id.tb_message_push)).isChecked());
    }

    @Test
    public void aboutUsOpensFromTheSettings() throws Exception {
        Activity settings = open("13800000405");
        tap(settings.findViewById(R.id.tv_about_us));
        Activity about = AppLauncher.follow(settings);
        assertTrue(about instanceof AboutUsActivity);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.main_title_text)).getText().toString());
        // The back icon in the title finishes the about screen.
        tap(about.findViewById(R.id.main_title_img_left));
        assertTrue(about.isFinishing());
    }
}
