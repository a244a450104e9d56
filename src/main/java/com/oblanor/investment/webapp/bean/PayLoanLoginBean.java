package com.oblanor.investment.webapp.bean;

/**
 * @describe 网贷登录返回的token
 */
public class PayLoanLoginBean {
    private TokenBean token;

    public TokenBean getToken() {
        return token;
    }

    public static class TokenBean {
        private String accessToken;
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
