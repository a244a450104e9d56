/*
 * Runs the app's normal start-up inside Robolectric from a plain main method. main runs the nested
 * Host class through JUnitCore, so Robolectric's runner builds the sandbox and the application the
 * manifest names. Host finds the launcher activity, brings it to resumed and lets three seconds of
 * main-looper time pass. It then follows every activity start the app requests and prints the last
 * screen's visible texts. start, follow and startedActivities are also used by the tests.
 */
package com.oblanor.investment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host, Robolectric, the way Android starts it: the stand-in server, then
 * the application and the launcher activity that the manifest names. It runs the main looper past
 * the splash's delay, starts each activity the app asks for, and prints the screen that shows.
 * It taps nothing. README: mvn -q test-compile exec:exec@app
 */
public class AppLauncher {

    public static void main(String[] args) {
        // The test server is reached before the run and stopped only after the failures are
        // printed.
        TestServer.get();
        Result result = new JUnitCore().run(Host.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        TestServer.get().stop();
        // Exit code 0 when Host passed, 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The host's part of a run; the inner runner gives it Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void run() throws Exception {
            TestServer.get();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Takes the first activity in this package that answers MAIN/LAUNCHER; get(0) throws
            // if the manifest declares none.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0).get(0);
            Activity activity = start(launch.setClassName(launcher.activityInfo.packageName,
                    launcher.activityInfo.name));
            // Advances the paused main looper's clock by three seconds, running every task posted
            // with a delay inside that span.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            activity = follow(activity);
            System.out.println("Screen: " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView());
        }
    }

    /** Creates, starts and resumes the activity an intent names, as Android does. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts, in the order asked, each activity the app asked for; returns the last, on top. */
    public static Activity follow(Activity activity) throws ClassNotFoundException {
        List<Intent> started;
        // Repeats until a pass asks for nothing more, since a newly started screen may start
        // another at once or from posted work; earlier screens are left as they are.
        while (!(started = startedActivities()).isEmpty()) {
            for (Intent intent : started) {
                activity = start(intent);
            }
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** The activities the app asked for since the last call, in the order it asked. */
    public static List<Intent> startedActivities() {
        List<Intent> intents = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Each intent pulled goes to the front, which reverses the order they are handed out;
            // they come newest first, so requests A then B end up as [A, B].
            intents.add(0, next);
        }
        return intents;
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden branch is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
