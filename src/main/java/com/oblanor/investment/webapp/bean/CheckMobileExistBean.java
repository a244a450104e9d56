/*
 * Holds a single exist flag, which stays false until it is filled in.
 */
package com.oblanor.investment.webapp.bean;

/**
 * @describe 手机号是否已注册
 */
public class CheckMobileExistBean {
    private boolean exist;

    public boolean isExist() {
        return exist;
    }
}
