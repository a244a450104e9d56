/*
 * Request body for the identity check, carrying the real name and the ID number, both set through
 * setters only.
 */
package com.oblanor.investment.info;

/**
 * @describe 实名认证接口的请求参数实体类
 */
public class AuthInfo {
    private String name;
    private String idNumber;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
