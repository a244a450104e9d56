package com.oblanor.investment.webapp.info;

/**
 * @describe 上传通讯录的联系人实体类
 */
public class ContactPersonInfo {
    private String name;
    private String mobilePhone;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
