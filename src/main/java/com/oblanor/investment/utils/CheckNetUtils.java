package com.oblanor.investment.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断是否联网
 */

public class CheckNetUtils {
    /**
     * 判断是否联网
     *
     * @return true, if the network is available
     */
    public static boolean isConnected() {

        // get the connectivity manager
        ConnectivityManager manager = (ConnectivityManager) AppUtils.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // get network information
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();

        // No active network gives null, so this returns false; a connection still being set up
        // counts as connected.
        return networkinfo != null && networkinfo.isConnectedOrConnecting();
    }

}
