/*
 * Holds the access token returned when a token is refreshed; the value is only read, through its
 * one getter.
 */
package com.oblanor.investment.bean;

/**
 * @describe 刷新token返回的新token
 *
 * RxUtils.parseObject creates it through the no-arg constructor when the reply has no model.
 */
public class RefreshTokenBean {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
