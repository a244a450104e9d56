package com.oblanor.investment.webapp.info;

/**
 * @describe 刷新token接口的请求参数实体类
 */
public class RefreshTokenInfo {
    private String refreshToken;

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
