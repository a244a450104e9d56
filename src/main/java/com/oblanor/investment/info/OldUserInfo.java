/*
 * Login request for returning users who sign in by text code. It carries the phone number,
 * password, code and a token of UserInfo's empty TokenBean type.
 */
package com.oblanor.investment.info;

/**
 * @describe 老用户短信验证码登录接口的请求参数实体类
 */
public class OldUserInfo {
    private String mobile;
    private String password;
    private String code;
    /**
     * Reuses UserInfo.TokenBean, which has no fields.
     */
    private UserInfo.TokenBean token;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setToken(UserInfo.TokenBean token) {
        this.token = token;
    }
}
