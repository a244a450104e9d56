package com.oblanor.investment.webapp.info;

/**
 * @describe 登录接口中的token参数
 */
public class Token {
    private String authType;
    private String platform;

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
