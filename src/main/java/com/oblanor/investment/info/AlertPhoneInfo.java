/*
 * Adds a code string, set only through its setter, to the fields inherited from
 * AlertPhoneCodeInfo.
 */
package com.oblanor.investment.info;

/**
 * @describe 修改手机号接口的请求参数实体类
 */
public class AlertPhoneInfo extends AlertPhoneCodeInfo {
    private String code;
    public void setCode(String code) {
        this.code = code;
    }
}
