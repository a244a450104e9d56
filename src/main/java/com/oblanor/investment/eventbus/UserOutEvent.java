/*
 * Immutable event carrying one message string, which may be null.
 */
package com.oblanor.investment.eventbus;

public class UserOutEvent {


    private String msg;

    public UserOutEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
