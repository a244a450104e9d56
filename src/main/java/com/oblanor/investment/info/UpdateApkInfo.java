/*
 * Request body for an update check. appType and deviceType are fixed when the object is created
 * and have no setters, while the caller fills in the version name and the integer version code.
 */
package com.oblanor.investment.info;

/**
 * @describe 版本更新接口的实体类
 */
public class UpdateApkInfo {
    //业务类型 '2'
    private int appType = 2;
    //设备类型
    private String deviceType = "android";
    private String appVersion;
    /**
     * Stays 0 until setAndroidVersionCode is called.
     */
    private int androidVersionCode;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getAndroidVersionCode() {
        return androidVersionCode;
    }

    public void setAndroidVersionCode(int androidVersionCode) {
        this.androidVersionCode = androidVersionCode;
    }
}
