/*
 * Launches the app from its splash screen and follows the screens it starts, using a stored
 * first-open flag in the "first_open" preferences file. The main looper's clock is moved on by
 * three seconds to let the splash's delayed navigation run. On a first run this opens the guide,
 * whose last page's button stores the flag and opens the main screen. With the flag already set,
 * the splash goes straight to the main screen, as it does when skip is tapped.
 */
package com.oblanor.investment.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.ui.guide.GuideActivity;
import com.oblanor.investment.ui.main.MainActivity;
import com.oblanor.investment.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app's start from its launcher: splash, the guide on a first run, the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() {
        // Makes sure the shared stub server exists before a screen sends requests.
        TestServer.get();
    }

    private Activity launch() throws Exception {
        return AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    @Test
    public void firstRunShowsTheGuideWhoseOkStoresFirstOpenAndOpensTheMainScreen() throws Exception {
        Activity splash = launch();
        // Moving the clock on by three seconds runs the splash's delayed move to the next screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity guide = AppLauncher.follow(splash);
        assertTrue(guide instanceof GuideActivity);

        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Jumping to the last page is what makes the ok button visible.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        View ok = guide.findViewById(R.id.btn_ok);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();

        // The flag is read from the "first_open" preferences file, defaulting to false.
        assertTrue((boolean) SPUtils.get(guide, "first_open", false, "first_open"));
        Activity main = AppLauncher.follow(guide);
        assertTrue(main instanceof MainActivity);
        // The main screen has four bottom tabs.
        assertEquals(4, ((RadioGroup) main.findViewById(R.id.rg_bottom_bar)).getChildCount());
    }

    @Test
    public void laterRunGoesFromTheSplashToTheMainScreen() throws Exception {
        // Setting the flag beforehand makes this a later run.
        SPUtils.put(RuntimeEnvironment.getApplication(), "first_open", true, "first_open");
        Activity splash = launch();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(AppLauncher.follow(splash) instanceof MainActivity);
    }

    @Test
    public void skipOnAFirstRunOpensTheMainScreenAndNoGuideAfterIt() throws Exception {
        Activity splash = launch();
        // Skip is tapped before the clock moves on.
        splash.findViewById(R.id.tvSkip).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        List<Intent> started = AppLauncher.startedActivities();
        // Exactly one screen is started, so the delayed move does not also open the guide.
        assertEquals(1, started.size());
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
    }
}
