package com.oblanor.investment.webapp.bean;

/**
 * @describe 刷新token返回的新token
 */
public class RefreshTokenBean {
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
