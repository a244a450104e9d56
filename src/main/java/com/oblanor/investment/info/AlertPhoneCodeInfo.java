/*
 * Request body for getting the code that changes the phone number. It carries the old number, the
 * password and the new number, all set only through setters.
 */
package com.oblanor.investment.info;

/**
 * @describe 获取修改手机号验证码接口的请求参数实体类
 */
public class AlertPhoneCodeInfo {
    private String oldMobile;
    private String password;
    private String mobile;

    public void setOldMobile(String oldMobile) {
        this.oldMobile = oldMobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
