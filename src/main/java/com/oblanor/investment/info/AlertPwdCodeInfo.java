/*
 * Carries one mobile number string, set through the class's only setter.
 */
package com.oblanor.investment.info;

/**
 * @describe 获取用户验证码接口的请求参数实体类
 */
public class AlertPwdCodeInfo {
    private String mobile;
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
