/*
 * Opens the Cordova-hosted MainActivity directly by class name, after checking that the manifest
 * resolves it. It then asserts that the activity's WebView was told to load the start page from
 * the app's assets.
 */
package com.oblanor.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Cordova page: declared in the manifest, started by nothing in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class CordovaPageTest {

    @Test
    public void opensAndLoadsTheStartPageThatConfigXmlNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Unqualified, MainActivity is the one in this package, not ui.main.MainActivity.
        Intent intent = new Intent().setClassName(app, MainActivity.class.getName());
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));

        Activity page = AppLauncher.start(intent);

        ViewGroup content = page.findViewById(android.R.id.content);
        // Assumes the WebView is the content frame's first child; the cast fails otherwise.
        WebView web = (WebView) content.getChildAt(0);
        // res/xml/config.xml: <content src="index.html" />, a page of the app's www assets.
        assertEquals("file:///android_asset/www/index.html", shadowOf(web).getLastLoadedUrl());
    }
}
