package com.oblanor.investment.webapp.eventbus;

/**
 * Posted when the web-loan session is no longer valid. Carries the server message fixed at
 * construction; it may be null.
 */
public class LoginoutEvent {

    private String msg;

    public LoginoutEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
