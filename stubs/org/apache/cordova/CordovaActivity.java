/*
 * Stand-in for Apache Cordova's CordovaActivity: the served org.apache.cordova:framework 10.x
 * extends androidx AppCompatActivity, which cannot sit beside the support library this app uses.
 * Written from the app's MainActivity: it reads the start page from res/xml/config.xml and shows
 * pages in a WebView; it has no plugin bridge.
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class CordovaActivity extends Activity {

    private static final String TAG = "CordovaActivity";
    private static final String ASSET_WWW = "file:///android_asset/www/";

    /**
     * The start page: config.xml's content src, made absolute.
     */
    protected String launchUrl = ASSET_WWW + "index.html";

    private WebView appView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadConfig();
    }

    /**
     * Reads {@code <content src="..."/>} of res/xml/config.xml into launchUrl. A src without a
     * scheme is a page under the app's www assets.
     */
    private void loadConfig() {
        int id = getResources().getIdentifier("config", "xml", getPackageName());
        if (id == 0) {
            Log.e(TAG, "res/xml/config.xml is missing");
            return;
        }
        XmlResourceParser xml = getResources().getXml(id);
        try {
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && "content".equals(xml.getName())) {
                    String src = xml.getAttributeValue(null, "src");
                    if (src != null) {
                        launchUrl = src.contains("://") ? src : ASSET_WWW + src;
                    }
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "cannot read config.xml", e);
        } finally {
            xml.close();
        }
    }

    /**
     * Shows the page in the activity's WebView, made on first use.
     */
    public void loadUrl(String url) {
        if (appView == null) {
            // No WebViewClient is set, so a link the page follows is handed to another app such as
            // the browser rather than loaded here; Cordova's own web view keeps such navigation
            // inside the view.
            appView = new WebView(this);
            appView.getSettings().setJavaScriptEnabled(true);
            setContentView(appView);
        }
        appView.loadUrl(url);
    }
}
