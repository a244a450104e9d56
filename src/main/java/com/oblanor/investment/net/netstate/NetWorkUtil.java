/*
 * Answers two questions about the device's current network: whether one is connected, and whether
 * it is Wi-Fi, mobile, another kind or none. Both questions go through getActiveInfo, which reads
 * the active network from the system connectivity service.
 */
package com.oblanor.investment.net.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetWorkUtil {

    /**
     * NONE covers both the case of no active network and the case of an active one that is not
     * connected.
     */
    public enum NetType {
        WIFI, MOBILE, OTHER, NONE
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络类型
     */
    public static NetType getNetworkType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        // Any type other than Wi-Fi or mobile, such as ethernet, maps to OTHER.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.MOBILE;
            default:
                return NetType.OTHER;
        }
    }

    private static NetworkInfo getActiveInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
