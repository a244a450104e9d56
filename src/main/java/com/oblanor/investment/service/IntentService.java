/*
 * Receives callbacks from the push SDK's GTIntentService: the client id is stored in
 * ClientIdHolder, and each non-null message payload is parsed from JSON into GeTuiInfo. A payload
 * whose isShow equals 2 is posted as a notification, and its id and PendingIntent request code
 * both come from a static counter, so each notification keeps its own tap target. Every non-null
 * payload, shown or not, also sets the launcher badge to SequenceCounter.next().
 */
package com.oblanor.investment.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.oblanor.investment.R;
import com.oblanor.investment.api.ClientIdHolder;
import com.oblanor.investment.api.SequenceCounter;
import com.oblanor.investment.info.GeTuiInfo;
import com.oblanor.investment.ui.me.message.MessageActivity;
import com.oblanor.investment.ui.web.WebCommonActivity;
import com.oblanor.investment.utils.GsonUtil;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 继承 GTIntentService 接收来自个推的推送消息
 */
public class IntentService extends GTIntentService {

    /**
     * Static, so it is shared by all instances in the process and starts again from 0 after the
     * process restarts, at which point earlier ids are reused.
     */
    private static int notificationCounter = 0;
    private String clientId;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        ClientIdHolder.setValue(clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();

        // new String(byte[]) decodes with the platform default charset, both for this log line and
        // for parsing.
        Log.e("GTIntentService", "onReceiveMessageData ->" + (payload == null ? null : new String(payload)));
        if (payload != null) {
            GeTuiInfo geTuiInfo = GsonUtil.fromJson(new String(payload), GeTuiInfo.class);
            // 需要显示通知的消息
            if (geTuiInfo.getIsShow() == 2) {
                showNotification(context, geTuiInfo);
            }
            // 更新桌面图标角标
            ShortcutBadger.applyCount(context, SequenceCounter.next());
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e("GTIntentService", "onReceiveCommandResult -> " + cmdMessage);
    }

    /**
     * 收到推送消息时使用通知显示内容
     */
    private void showNotification(Context context, GeTuiInfo message) {

        // Incremented before use, so the first notification gets id 1.
        ++notificationCounter;
        Log.e("notificationId", String.valueOf(notificationCounter));
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // 定义Notification的各种属性
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);

        Notification notification;
        notificationBuilder.setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setContentIntent(buildContentIntent(notificationCounter, message))
                .setTicker(message.getTitle())
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.push_small)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.push));

        notification = notificationBuilder.build();

        notificationManager.notify(notificationCounter, notification);
    }


    /**
     * 推送点击的Intent
     *
     * @param notificationId 通知id，作为请求码，每个通知各自打开自己的消息
     * @param message
     * @return
     */
    public PendingIntent buildContentIntent(int notificationId, GeTuiInfo message) {
        Intent intent;
        Bundle bundle = new Bundle();
        if (!message.getUrl().contains("http://") && !message.getUrl().contains("https://")) {
            intent = new Intent(this, MessageActivity.class);
        } else {
            intent = new Intent(this, WebCommonActivity.class);
            bundle.putString("web_url", message.getUrl());
            bundle.putString("type", "");
        }
        intent.putExtras(bundle);
        // Because the request code differs per notification, each tap gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces extras only when a code repeats, such as after the counter
        // restarts.
        return PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
