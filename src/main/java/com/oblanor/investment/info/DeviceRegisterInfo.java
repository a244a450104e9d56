/*
 * Request body for registering the device: app version, device type, OS version and a unique id.
 * All four are strings set through setters and never read back by this class.
 */
package com.oblanor.investment.info;

/**
 * @describe 设备注册接口的请求参数实体类
 */
public class DeviceRegisterInfo {
    private String appVersion;
    private String deviceType;
    private String osVersion;
    private String uniqueId;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
