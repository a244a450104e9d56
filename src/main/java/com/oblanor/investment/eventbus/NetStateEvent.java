/*
 * Immutable event carrying one boolean, isOnNet, which is fixed at construction.
 */
package com.oblanor.investment.eventbus;

public class NetStateEvent {


    private boolean isOnNet;

    public NetStateEvent(boolean isOnNet) {
        this.isOnNet = isOnNet;
    }

    public boolean getIsOnNet() {
        return isOnNet;
    }
}
