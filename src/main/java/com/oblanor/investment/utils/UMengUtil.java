/*
 * Builds a JSON text holding the device id from DeviceUtils.getIMEI and the Wi-Fi MAC address,
 * logs it under the tag UMengUtil and returns it.
 */
package com.oblanor.investment.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 友盟工具类
 */

public class UMengUtil {

    /**
     * 获取设备信息（device_id 和 mac），打印到日志，用于在友盟后台添加测试设备
     */
    public static String getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            json.put("device_id", DeviceUtils.getIMEI(context));
            json.put("mac", wifi.getConnectionInfo().getMacAddress());
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
        LogUtils.e("UMengUtil", json.toString());
        return json.toString();
    }
}
