/*
 * Request body carrying the refresh token that is sent to ask for a new access token.
 */
package com.oblanor.investment.info;

/**
 * @describe 刷新token接口的请求参数实体类
 */
public class TokenInfo {
    private String refreshToken;

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
