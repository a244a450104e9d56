package com.oblanor.investment.webapp.info;

/**
 * @describe 注册接口的请求参数实体类
 */
public class PayLoanRegisterInfo {
    private String mobilePhone;
    private String code;
    private String userPassword;
    private int registerFrom;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setRegisterFrom(int registerFrom) {
        this.registerFrom = registerFrom;
    }
}
