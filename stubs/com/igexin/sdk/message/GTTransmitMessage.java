/*
 * Stand-in for the Getui push SDK's GTTransmitMessage (not served by any registry): written from
 * the app's push IntentService.
 */
package com.igexin.sdk.message;

/**
 * A pass-through message pushed by the app's server: its payload bytes as sent.
 */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
