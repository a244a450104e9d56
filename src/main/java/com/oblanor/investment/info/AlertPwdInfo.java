/*
 * Request body for changing the password. It extends AlertPwdCodeInfo with two fields that are set
 * only through setters.
 */
package com.oblanor.investment.info;

/**
 * @describe 修改密码接口的请求参数实体类
 */
public class AlertPwdInfo extends AlertPwdCodeInfo {
    /**
     * Inherits mobile from AlertPwdCodeInfo and adds the code and the new password.
     */
    private String code;
    private String password;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
