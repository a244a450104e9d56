/*
 * Base for screens that share one setup order in onCreate: layout, view binding, presenter
 * injection from the application's component, preferences, then data, title bar and listeners. It
 * also offers opt-in location tracking, where startLocation fills latitude and longitude from
 * every enabled provider until stopLocation is called. A reusable loading dialog and a static
 * activity list shared by all instances complete it.
 */
package com.oblanor.investment.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.oblanor.investment.BorrowApplication;
import com.oblanor.investment.di.PayLoanAppComponent;
import com.oblanor.investment.utils.SPManager;
import com.oblanor.investment.widget.loadding.CustomDialog;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the web-loan screens. Like BaseActivity, but the screens are injected from the web-loan
 * component (PayLoanAppComponent), and it keeps the device's location for the login requests and the
 * stack of the screens opened in one login flow.
 */
public abstract class BasePayLoanActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_LOCATION = 100;

    /**
     * Static, so one list is shared by every instance and outlives each activity; nothing here
     * removes entries.
     */
    private static final List<Activity> activityStack = new LinkedList<>();

    protected SPManager spManager;

    /**
     * The last known position; 0 until a location provider has reported one.
     */
    protected double latitude;
    protected double longitude;

    private LocationManager locationManager;

    private CustomDialog loadingDialog;

    /**
     * Cached positions and live updates both arrive through this one listener, so the fields hold
     * the latest report from any provider.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    };

    public abstract int getLayoutId();

    protected abstract void attachPresenter(PayLoanAppComponent appComponent);

    public abstract void initTitleBar();

    public abstract void initData();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, because binding looks up views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // spManager is still null at this point, so attachPresenter must not use it; initData and
        // the later steps can.
        attachPresenter(BorrowApplication.getInstance().getActivityComponent());
        spManager = new SPManager(getApplicationContext());

        // initData runs before initTitleBar and initListener, so those two may rely on what it
        // loads.
        initData();
        initTitleBar();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Location updates are not removed here; a screen that calls startLocation calls
        // stopLocation itself.
        dismissLoadingDialog();
    }

    /**
     * Starts location updates from every enabled provider, taking each one's last known position
     * at once. Without the location permission it asks for it, and starts once it is granted.
     */
    protected void startLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Asks for fine and coarse location together and returns at once;
            // onRequestPermissionsResult calls this method again if the grant comes through.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
            return;
        }
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        // Only enabled providers are used. Each provider's cached position is applied at once, so
        // the fields are filled before the first update, and the last non-null cache in the loop
        // wins.
        for (String provider : locationManager.getProviders(true)) {
            Location lastLocation = locationManager.getLastKnownLocation(provider);
            if (lastLocation != null) {
                locationListener.onLocationChanged(lastLocation);
            }
            // Updates come at least 2000 ms apart with no minimum distance, so a provider reports
            // even while the device is still.
            locationManager.requestLocationUpdates(provider, 2000L, 0f, locationListener);
        }
    }

    protected void stopLocation() {
        // Does nothing if startLocation never got past the permission check, since locationManager
        // is then still null.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked; on a denial nothing happens and the
        // fields stay 0.
        if (requestCode == REQUEST_CODE_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    /**
     * Puts a screen on the stack that a finished login flow closes as a whole. The stack is the
     * login flow's own: the loan screens' stack (CacheActivity) is not touched by it.
     */
    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static List<Activity> getActivityStack() {
        // Returns the live list itself, so callers can finish its activities and clear it in
        // place.
        return activityStack;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = CustomDialog.instance(this);
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Cleared only when it was showing, so the next showLoadingDialog builds a new dialog,
            // while a hidden dialog is reused.
            loadingDialog = null;
        }
    }
}
