package com.oblanor.investment.webapp.info;

/**
 * @describe 忘记密码接口的请求参数实体类
 */
public class PayLoanForgetPwdInfo {
    private String code;
    private String mobilePhone;
    private String userPassword;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
