/*
 * Tracks connectivity in static state and passes each change on to the registered NetStateListener
 * objects. register installs one shared receiver on the application context for both the system
 * connectivity action and a custom action, and sendConnectivityBroadcast fires the custom action
 * to force a fresh check. On each matching broadcast, onReceive updates the connected flag and the
 * net type, then notifies every listener in the order they were added. The static getters report
 * only the state left by the last handled broadcast.
 */
package com.oblanor.investment.net.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * @describe 用于监听网络状态的BroadcastReceiver
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    private static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String ZW_CONNECTIVITY_ACTION = "zw.android.net.conn.CONNECTIVITY_CHANGE";
    private static BroadcastReceiver receiver;
    /**
     * Starts false, so isConnected reports no connection until the first broadcast has been
     * handled.
     */
    private static Boolean connected = false;
    /**
     * Set only on a connected broadcast; a disconnect leaves it unchanged, so it can still hold
     * the previous type.
     */
    private static NetWorkUtil.NetType netType;
    private static ArrayList<NetStateListener> listeners = new ArrayList<>();

    private static BroadcastReceiver getReceiver() {
        if (receiver == null) {
            receiver = new NetworkStateReceiver();
        }
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stores the instance that received the broadcast, so that unregister has a receiver to
        // remove.
        receiver = this;
        // 这个监听网络连接的设置，包括wifi和移动数据的打开和关闭。
        if (intent.getAction().equalsIgnoreCase(CONNECTIVITY_ACTION) || intent.getAction().equalsIgnoreCase(ZW_CONNECTIVITY_ACTION)) {
            if (!NetWorkUtil.isNetworkAvailable(context)) {
                connected = false;
            } else {
                netType = NetWorkUtil.getNetworkType(context);
                connected = true;
            }
            notifyListeners();
        }
    }

    /**
     * 注册广播
     *
     * @param context BroadcastReceiver的上下文
     */
    public static void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ZW_CONNECTIVITY_ACTION); // 在广播中加入自定义的action
        intentFilter.addAction(CONNECTIVITY_ACTION);
        // Registers on the application context rather than the caller's context, so the
        // registration is not tied to the calling component.
        context.getApplicationContext().registerReceiver(getReceiver(), intentFilter);
    }

    /**
     * 发送网络变化广播，通知收听者网络状态改变
     *
     * @param context BroadcastReceiver的上下文
     */
    public static void sendConnectivityBroadcast(Context context) {
        Intent connectIntent = new Intent();
        connectIntent.setAction(ZW_CONNECTIVITY_ACTION);
        context.sendBroadcast(connectIntent);
    }

    /**
     * 注销广播
     *
     * @param context BroadcastReceiver的上下文
     */
    public static void unregister(Context context) {
        if (receiver != null) {
            try {
                // Exceptions are swallowed here, such as the one Android throws when the receiver
                // is not registered; the receiver field and the listener list are kept.
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception e) {

            }
        }
    }


    /**
     * 是否已连接网络
     *
     * @return 网络的连接状态
     */
    public static Boolean isConnected() {
        return connected;
    }

    public static NetWorkUtil.NetType getNetType() {
        return netType;
    }

    /**
     * 通知监听器
     */
    private void notifyListeners() {
        // Reads the list size on every pass and skips any null entry.
        for (int i = 0; i < listeners.size(); i++) {
            NetStateListener listener = listeners.get(i);
            if (listener != null) {
                if (isConnected()) {
                    listener.onConnected(netType);
                } else {
                    listener.onDisconnected();
                }
            }
        }
    }

    /**
     * 添加监听器
     *
     * @param listener 监听器
     */
    public static void addListener(NetStateListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * 删除监听器
     *
     * @param listener 监听器
     */
    public static void removeListener(NetStateListener listener) {
        if (listeners != null) {
            // ArrayList.remove drops only the first matching entry, so a listener added twice
            // stays registered once.
            listeners.remove(listener);
        }
    }
}
