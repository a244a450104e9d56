package com.oblanor.investment.net.netstate;

/**
 * A class with empty bodies, so a listener overrides only the callback it needs.
 */
public class NetStateListener {
    /**
     * 网络已经连接
     *
     * @param netType 网络的类型 #NetWorkUtil.NetType#
     *                NetWorkUtil.NetType
     */
    public void onConnected(NetWorkUtil.NetType netType) {

    }

    /**
     * 网络断开了
     */
    public void onDisconnected() {

    }
}
