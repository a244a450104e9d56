/*
 * Request body with the single phone number that a verification text is sent to.
 */
package com.oblanor.investment.info;

/**
 * @describe 发送短信验证码接口的请求参数实体类
 */
public class MobileInfo {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
