/*
 * Stand-in for the QQ open SDK's Tencent entry class (not served by any registry): written from
 * the app's share code. It carries no QQ protocol: a share is handed to the QQ app, and this
 * stand-in cannot talk to one, so every share reports an error to the listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int ERROR_NO_QQ = -6;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context.getApplicationContext());
    }

    /**
     * Shares the page described by params (targetUrl, title, summary) to QZone. Reports the
     * failure to the listener: "QQ not installed" when the app is missing, otherwise that this
     * build cannot reach it.
     */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        // Only targetUrl and appId are read, and only into the error detail; the activity and the
        // other params go unused, whereas the QQ SDK opens QQ from the activity with them.
        String detail = "appId=" + appId + ", targetUrl=" + params.getString("targetUrl");
        if (!isQQInstalled()) {
            listener.onError(new UiError(ERROR_NO_QQ, "未安装手机QQ", detail));
        } else {
            listener.onError(new UiError(ERROR_NO_QQ, "无法连接手机QQ", detail));
        }
    }

    private boolean isQQInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
