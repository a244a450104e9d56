/*
 * Request body for resetting a forgotten password: the verification code, the phone number and the
 * new password, each written through its own setter.
 */
package com.oblanor.investment.info;

/**
 * @describe 忘记密码接口的请求参数实体类
 */
public class ForgetPasswordInfo {
    private String code;
    private String mobile;
    private String password;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
