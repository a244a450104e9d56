/*
 * Holds the smsToken string needed before a verification text is sent, read through its getter.
 */
package com.oblanor.investment.bean;

/**
 * @describe 发送短信验证码所需的smsToken
 */
public class SmsTokenBean {
    private String smsToken;

    public String getSmsToken() {
        return smsToken;
    }
}
