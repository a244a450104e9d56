/*
 * Sign-up request body with the password, the phone number and the verification code, each written
 * only through its setter.
 */
package com.oblanor.investment.info;

/**
 * @describe 注册接口的请求参数实体类
 */
public class RegisterInfo {
    private String password;
    private String mobile;
    private String code;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
