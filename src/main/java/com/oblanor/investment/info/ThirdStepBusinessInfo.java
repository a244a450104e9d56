/*
 * Mutable holder for the business answers of a questionnaire step, each answer stored as an
 * integer option code. The meanings of the codes are in the field comments. Setters store any int
 * as given, and a field that is never set reads 0, which lies outside the listed options starting
 * at 1.
 */
package com.oblanor.investment.info;

/**
 * @describe 个人资质填写第三步，经营的实体类
 */
public class ThirdStepBusinessInfo  {


    /**1、对公账户
     2、个体工商
     3、个独工商*/
    private int organizationType;
    /**
     * No option list is documented for this code, so the meaning of its values is left to whoever
     * sets it.
     */
    private int businessLicence;
    /**1、一年以下
     2、1-3年
     3、3年以上*/
    private int businessLength;
    /**是否有经营流水
     1、是
     2、否
     */
    private int hasBusinessAccount;
    /***
     目前为止，您的月均经营收入大约多少？
     1、3000-5000
     2、5000-10000
     3、10000以上
     */
    private int hasFlow;

    /**
     近3月您的个人收入大约多少？
     1、3000以上
     2、3000-5000
     3、5000-10000
     4、10000以上
     */
    private int avgFlow;

    public int getOrganizationType() {
        return organizationType;
    }

    /**
     * Accepts any int; a value outside the documented 1 to 3 is stored unchanged.
     */
    public void setOrganizationType(int organizationType) {
        this.organizationType = organizationType;
    }

    public int getBusinessLicence() {
        return businessLicence;
    }

    public void setBusinessLicence(int businessLicence) {
        this.businessLicence = businessLicence;
    }

    public int getBusinessLength() {
        return businessLength;
    }

    public void setBusinessLength(int businessLength) {
        this.businessLength = businessLength;
    }

    public int getHasBusinessAccount() {
        return hasBusinessAccount;
    }

    public void setHasBusinessAccount(int hasBusinessAccount) {
        this.hasBusinessAccount = hasBusinessAccount;
    }

    public int getHasFlow() {
        return hasFlow;
    }

    public void setHasFlow(int hasFlow) {
        this.hasFlow = hasFlow;
    }

    public int getAvgFlow() {
        return avgFlow;
    }

    public void setAvgFlow(int avgFlow) {
        this.avgFlow = avgFlow;
    }
}
