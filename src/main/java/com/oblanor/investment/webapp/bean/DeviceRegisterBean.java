/*
 * Holds a single deviceId string, which stays null until it is filled in.
 */
package com.oblanor.investment.webapp.bean;

/**
 * @describe 设备注册返回的设备信息
 */
public class DeviceRegisterBean {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
