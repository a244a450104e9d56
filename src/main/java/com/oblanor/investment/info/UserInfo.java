/*
 * Login request body with the phone number, the password and a token object.
 */
package com.oblanor.investment.info;

/**
 * @describe 登录接口的请求参数实体类
 */
public class UserInfo {
    private String mobile;
    private String password;
    /**
     * Sent as an empty object; no caller fills it.
     */
    private TokenBean token;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    /**
     * Has no fields; OldUserInfo reuses this type for its own token field.
     */
    public static class TokenBean {
    }
}
