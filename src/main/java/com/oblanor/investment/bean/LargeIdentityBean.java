/*
 * Holds two int identity results, one for social security and one for the provident fund, behind
 * plain getters and setters; values are stored unchecked and read as 0 until set.
 */
package com.oblanor.investment.bean;

public class LargeIdentityBean {
    private int socialSecurityIdentify;
    private int providentFundIdentify;

    public int getSocialSecurityIdentify() {
        return socialSecurityIdentify;
    }

    public void setSocialSecurityIdentify(int socialSecurityIdentify) {
        this.socialSecurityIdentify = socialSecurityIdentify;
    }

    public int getProvidentFundIdentify() {
        return providentFundIdentify;
    }

    public void setProvidentFundIdentify(int providentFundIdentify) {
        this.providentFundIdentify = providentFundIdentify;
    }
}
