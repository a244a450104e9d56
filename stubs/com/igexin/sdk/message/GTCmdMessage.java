/*
 * Stand-in for the Getui push SDK's GTCmdMessage (not served by any registry): written from the
 * app's push IntentService, which logs it.
 */
package com.igexin.sdk.message;

/**
 * The result of a command sent to the push service, such as binding or unbinding an alias.
 */
public class GTCmdMessage {
    private final int action;
    private final String detail;

    public GTCmdMessage(int action, String detail) {
        this.action = action;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "GTCmdMessage{action=" + action + ", " + detail + "}";
    }
}
