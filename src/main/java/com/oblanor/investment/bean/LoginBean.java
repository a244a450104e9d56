/*
 * Login reply model: the token pair and user id nested under token, plus the user's verification
 * flags and identity details.
 */
package com.oblanor.investment.bean;

/**
 * @describe 登录返回的用户信息
 */
public class LoginBean {
    /**
     * null when the reply has no token object, so it is checked before the tokens are read.
     */
    private TokenBean token;
    /**
     * Flags held as ints, 1 meaning done.
     */
    private int isVerify;
    /**
     * As with isVerify, a missing flag reads as 0, meaning not done.
     */
    private int providentFundIdentify;
    private int socialSecurityIdentify;
    private String name;
    private String idNumber;
    private String mobile;

    public TokenBean getToken() {
        return token;
    }

    public int getIsVerify() {
        return isVerify;
    }

    public int getProvidentFundIdentify() {
        return providentFundIdentify;
    }

    public int getSocialSecurityIdentify() {
        return socialSecurityIdentify;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Nested token object carrying both tokens and the user id.
     */
    public static class TokenBean {
        private String accessToken;
        private String refreshToken;
        /**
         * Text, because it is stored and read back as a String.
         */
        private String userId;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getUserId() {
            return userId;
        }
    }
}
