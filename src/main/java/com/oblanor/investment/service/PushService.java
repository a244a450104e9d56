/*
 * An empty Android Service whose onBind returns null, so it can be started but not bound to.
 */
package com.oblanor.investment.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * 个推推送服务，个推SDK的推送连接运行在此服务中（由 PushManager.initialize 传入）
 */
public class PushService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // 不支持绑定
        return null;
    }
}
