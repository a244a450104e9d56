/*
 * Shared steps for the web-loan tests, run under Robolectric against the test server's web
 * backend. openHub starts the hub from a bare host activity and waits for device registration;
 * follow and openFromHub feed links to the hub's WebViewClient. stored and pageToken read what the
 * screens kept in the webapp preferences file and sent with the page, while register and logIn go
 * through the app's own API client and put tokens in that same file. haveLocation, networkDown and
 * haveContacts set up the device before a screen opens; the contacts come from the static
 * AddressBook list its provider serves.
 */
package com.oblanor.investment.webapp;

import static com.oblanor.investment.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.BorrowApplication;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.utils.SPUtils;
import com.oblanor.investment.webapp.api.PayLoanApi;
import com.oblanor.investment.webapp.bean.PayLoanLoginBean;
import com.oblanor.investment.webapp.info.PayLoanLoginInfo;
import com.oblanor.investment.webapp.info.PayLoanMobileInfo;
import com.oblanor.investment.webapp.info.PayLoanRegisterInfo;
import com.oblanor.investment.webapp.info.Token;
import com.oblanor.investment.webapp.ui.WebLoanCommonActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Backend;

/**
 * Steps the web-loan tests share: the hub opened as a small-loan application opens it, its page's
 * links, waiting for the server's replies, a location fix and a logged-in session.
 */
public final class WebLoanSteps {

    /** A small-loan product's application url of the web-loan kind. */
    public static final String PAGE = "http://loan.example/mxq/#/html/index.html";

    private WebLoanSteps() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Backend server() {
        return TestServer.get().web();
    }

    /** A value the web-loan screens keep in their SharedPreferences file. */
    public static String stored(String key) {
        // A missing key reads as the empty string, which is what the tests compare against after a
        // logout or before a login.
        return (String) SPUtils.get(app(), key, "", "webapp");
    }

    /** Runs the main looper, where the replies arrive, until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        TestServer.waitFor(condition);
    }

    /** Opens the hub on the page and waits until it has registered the device. */
    public static WebLoanCommonActivity openHub() throws Exception {
        WebLoanCommonActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), PAGE);
        // The hub's start request is taken as the first entry of AppLauncher's started list and
        // launched from there.
        WebLoanCommonActivity hub = (WebLoanCommonActivity) AppLauncher.start(AppLauncher.startedActivities().get(0));
        // A stored deviceId marks the registration reply as handled; tests that read the session
        // or follow links rely on that being done.
        waitFor(() -> !stored("deviceId").isEmpty());
        return hub;
    }

    public static WebView webView(Activity hub) {
        return hub.findViewById(R.id.web_loan_web_view);
    }

    /** The page follows a link: the WebView asks the hub's client. */
    public static void follow(Activity hub, String url) {
        // Calls the client the hub set on the WebView directly, as a link on the page would; its
        // boolean result is ignored, and tests check the effects instead: screens started or URLs
        // loaded.
        shadowOf(webView(hub)).getWebViewClient().shouldOverrideUrlLoading(webView(hub), url);
        // Idling runs whatever the client posted to the main looper before the caller looks at the
        // result.
        ShadowLooper.idleMainLooper();
    }

    /** The accessToken header the page was last loaded with. */
    public static String pageToken(Activity hub) {
        // The header comes from the last load made with extra headers; after the logout link it
        // reads as an empty string.
        return shadowOf(webView(hub)).getLastAdditionalHttpHeaders().get("accessToken");
    }

    /** Taps the view, and lets the main looper run (taps are debounced until it has). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the screen the page's link asks for; returns it. */
    public static Activity openFromHub(Activity hub, String link) throws Exception {
        AppLauncher.startedActivities();
        follow(hub, link);
        // AppLauncher.follow gives back the screen the hub started for this link, so callers can
        // tap its views.
        return AppLauncher.follow(hub);
    }

    /** The TextView showing exactly the text under root, or null. */
    public static TextView text(View root, String text) {
        // The search is depth-first in child order, with the root checked first, and the first
        // exact match wins: of two TextViews both showing OK, the one earlier in the tree is
        // returned. Text is compared through toString, so styling is ignored.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The TextView showing the text in the dialog on top while it shows, or null. */
    public static TextView dialogText(String text) {
        // Only the newest dialog is searched, and only while it is showing; a dismissed dialog
        // yields null even if it held the text.
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing() ? null
                : text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The device knows where it is, and the app may ask. */
    public static void haveLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.27);
        location.setLongitude(120.15);
        // The fix is stamped with the current time and becomes the last known location of the GPS
        // provider enabled just above.
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    public static void networkDown() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how ConnectivityManager reports no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** A web-loan account with the password, made through the app's API client. */
    public static void register(String mobile, String password) {
        PayLoanApi api = BorrowApplication.getInstance().getActivityComponent().getApiService();
        PayLoanMobileInfo info = new PayLoanMobileInfo();
        info.setMobilePhone(mobile);
        // await blocks on the request, so the code is on the server before it is read back below.
        await(api.sendRegisterSmsCode(info));
        PayLoanRegisterInfo register = new PayLoanRegisterInfo();
        register.setMobilePhone(mobile);
        register.setUserPassword(password);
        // The code is taken from the server's record of the SMS sent to this number for the
        // register purpose.
        register.setCode(server().lastSmsCode(mobile, "register"));
        register.setRegisterFrom(1);
        // The first reply value must carry code 200; a failed registration stops the test here
        // rather than at a later login.
        assertEquals(200, await(api.register(register)).values().get(0).getCode());
    }

    /** A new account, logged in: its tokens stored where the login screens keep them. */
    public static void logIn(String mobile) {
        register(mobile, "abc123");
        PayLoanLoginInfo login = new PayLoanLoginInfo();
        login.setMobilePhone(mobile);
        login.setUserPassword("abc123");
        login.setToken(new Token());
        PayLoanLoginBean.TokenBean token = await(BorrowApplication.getInstance().getActivityComponent()
                .getApiService().login(login)).values().get(0).getData().getToken();
        // Both tokens go into the webapp file under the keys stored() reads, so a hub opened
        // afterwards loads its page with this access token; call this before openHub.
        SPUtils.put(app(), "accessToken", token.getAccessToken(), "webapp");
        SPUtils.put(app(), "refreshToken", token.getRefreshToken(), "webapp");
    }

    /**
     * The device's address book holds these entries (name, number); entry i is the phone row
     * content://com.android.contacts/data/phones/i.
     */
    public static void haveContacts(String... nameNumbers) {
        // entries is static and outlives a test, so it is emptied first; with no arguments the
        // book stays empty.
        AddressBook.entries.clear();
        // Arguments are read in pairs, and an odd count throws ArrayIndexOutOfBoundsException on
        // the last name; (A, 1, B, 2) gives rows 0 and 1.
        for (int i = 0; i < nameNumbers.length; i += 2) {
            AddressBook.entries.add(new String[]{nameNumbers[i], nameNumbers[i + 1]});
        }
        // Registers the provider under the contacts authority, so resolver queries from the app
        // reach it.
        Robolectric.setupContentProvider(AddressBook.class, "com.android.contacts");
    }

    /** The contacts provider: phone entries, the whole list or one row by its id. */
    public static class AddressBook extends ContentProvider {
        static final List<String[]> entries = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and sort order are ignored; without a projection the columns
            // are display name, then number.
            String[] columns = projection != null ? projection : new String[]{Phone.DISPLAY_NAME, Phone.NUMBER};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 0; i < entries.size(); i++) {
                // The whole phone URI returns every entry; any other URI returns the entry whose
                // index equals its last path segment, so data/phones/1 gives the second entry and
                // an unknown id gives an empty cursor.
                if (uri.equals(Phone.CONTENT_URI) || uri.getLastPathSegment().equals(String.valueOf(i))) {
                    Object[] row = new Object[columns.length];
                    for (int c = 0; c < columns.length; c++) {
                        // Only DISPLAY_NAME maps to the name; every other requested column,
                        // whatever it is called, gets the number.
                        row[c] = entries.get(i)[columns[c].equals(Phone.DISPLAY_NAME) ? 0 : 1];
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider is read-only: inserts return null, and deletes and updates change no
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
