package com.oblanor.investment.webapp.bean;

/**
 * @describe 当前版本信息
 */
public class PayloanAppversionBean {
    private String newVersion;

    public String getNewVersion() {
        return newVersion;
    }
}
