package com.oblanor.investment.webapp.info;

/**
 * @describe 提交用户真实信息接口的请求参数实体类
 */
public class RealDataInfo {
    private String customerName;
    private int maritalStatus;
    private String companyName;
    private String province;
    private String city;
    private String area;
    private String addressDetail;
    private String frequentlyMobile;
    private String smsCode;
    private String contact1Name;
    private String contact1Mobile;
    private int contact1Relationship;
    private String contact2Name;
    private String contact2Mobile;
    private int contact2Relationship;

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setFrequentlyMobile(String frequentlyMobile) {
        this.frequentlyMobile = frequentlyMobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setContact1Name(String contact1Name) {
        this.contact1Name = contact1Name;
    }

    public void setContact1Mobile(String contact1Mobile) {
        this.contact1Mobile = contact1Mobile;
    }

    public void setContact1Relationship(int contact1Relationship) {
        this.contact1Relationship = contact1Relationship;
    }

    public void setContact2Name(String contact2Name) {
        this.contact2Name = contact2Name;
    }

    public void setContact2Mobile(String contact2Mobile) {
        this.contact2Mobile = contact2Mobile;
    }

    public void setContact2Relationship(int contact2Relationship) {
        this.contact2Relationship = contact2Relationship;
    }
}
