package com.oblanor.investment.webapp.info;

/**
 * @describe 登录接口的请求参数实体类
 */
public class PayLoanLoginInfo {
    private String mobilePhone;
    private String userPassword;
    private String appVersion;
    private String loginLatitude;
    private String loginLongitude;
    private Token token;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setLoginLatitude(String loginLatitude) {
        this.loginLatitude = loginLatitude;
    }

    public void setLoginLongitude(String loginLongitude) {
        this.loginLongitude = loginLongitude;
    }

    public void setToken(Token token) {
        this.token = token;
    }
}
