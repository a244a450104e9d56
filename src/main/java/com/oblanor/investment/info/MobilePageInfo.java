/*
 * Carries a single integer auth type with a getter and setter; if it is never set, it reads as
 * zero.
 */
package com.oblanor.investment.info;

/**
 * @describe 获取用户本次用授权跳转的页面，接口的实体类
 */
public class MobilePageInfo {
    private int authType;

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }
}
