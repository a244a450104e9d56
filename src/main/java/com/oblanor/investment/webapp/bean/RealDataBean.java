package com.oblanor.investment.webapp.bean;

/**
 * @describe 用户真实信息
 */
public class RealDataBean {
    private String customerName;
    /**
     * Code, turned into text by DictConverter.
     */
    private int maritalStatus;
    private String companyName;
    private String province;
    private String city;
    private String area;
    private String addressDetail;
    private String frequentlyMobile;
    private String contact1Name;
    private String contact1Mobile;
    /**
     * Code, turned into text by DictConverter.
     */
    private int contact1Relationship;
    private String contact2Name;
    private String contact2Mobile;
    private int contact2Relationship;

    public String getCustomerName() {
        return customerName;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getFrequentlyMobile() {
        return frequentlyMobile;
    }

    public String getContact1Name() {
        return contact1Name;
    }

    public String getContact1Mobile() {
        return contact1Mobile;
    }

    public int getContact1Relationship() {
        return contact1Relationship;
    }

    public String getContact2Name() {
        return contact2Name;
    }

    public String getContact2Mobile() {
        return contact2Mobile;
    }

    public int getContact2Relationship() {
        return contact2Relationship;
    }
}
