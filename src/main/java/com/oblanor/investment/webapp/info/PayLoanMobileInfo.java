package com.oblanor.investment.webapp.info;

/**
 * @describe 手机号相关接口的请求参数实体类
 */
public class PayLoanMobileInfo {
    private String mobilePhone;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
