/*
 * Reads the app version, device model, system release, a device identifier and the channel
 * meta-data. Each falls back to an empty string or zero instead of throwing. getUMengChannel uses
 * the context kept by AppUtils, so AppUtils.init must run before it.
 */
package com.oblanor.investment.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备与应用信息
 */
public class DeviceUtils {

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Flag 0 asks only for the basic package record. NameNotFoundException becomes null, which
     * both callers check; they then return "" and 0.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 设备型号
     */
    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getDeviceRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The IMEI where the phone permission gives it, else the Android id.
     */
    public static String getIMEI(Context context) {
        String id = null;
        // Without the phone permission getDeviceId throws SecurityException. The exception is
        // logged and id stays null, so the Android id is used instead. If both are null, "" is
        // returned.
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = manager.getDeviceId();
        } catch (SecurityException e) {
            LogUtils.e(e.getMessage());
        }
        if (id == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /**
     * 渠道名：清单里的 UMENG_CHANNEL
     */
    public static String getUMengChannel() {
        Context context = AppUtils.getAppContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A manifest with no meta-data gives a null bundle, hence the check. A missing
            // UMENG_CHANNEL key also yields "".
            return info.metaData == null ? "" : info.metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
