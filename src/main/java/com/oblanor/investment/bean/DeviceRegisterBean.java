/*
 * Reply model carrying the device id and AES key returned on registration.
 */
package com.oblanor.investment.bean;

/**
 * @describe 设备注册返回的设备信息
 */
public class DeviceRegisterBean {
    private String deviceId;
    private String aesKey;

    public String getDeviceId() {
        return deviceId;
    }

    public String getAesKey() {
        return aesKey;
    }
}
