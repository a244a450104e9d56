package com.oblanor.investment.webapp.eventbus;

/**
 * Posted after a web-loan login, carrying the new access token and the device id, both fixed at
 * construction.
 */
public class LoginEvent {

    private String accessToken;
    private String deviceId;

    public LoginEvent(String accessToken, String deviceId) {
        this.accessToken = accessToken;
        this.deviceId = deviceId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
