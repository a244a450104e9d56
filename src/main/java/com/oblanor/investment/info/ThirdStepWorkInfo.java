/*
 * Adds employment details to the inherited third-page answers, so one object carries both the
 * asset fields and the work fields. The work answers are integer codes: company type runs 1 to 6,
 * and salary method, social security and who pays it each use paired 1/2 codes. This 1/2 coding
 * differs from the 0/1 flags in the parent class.
 */
package com.oblanor.investment.info;

/**
 * @describe 个人资质第三页请求参数的实体类
 */
public class ThirdStepWorkInfo  extends ThirdStepInfo {
    /**公司类别
     1、国企
     2、上市公司
     3、事业单位
     4、公务员
     5、私企
     6、外企
     */
    private int companyType;
    /**目前发薪(1代发，2自主申报)*/
    private int salaryMethod;
    /**拿到目前工资超过几个月*/
    private int salaryLength;

    /**1-有2-无*/
    private int hasSocialSecurity;
    /**1.公司2-个人*/
    private int socialSecurityMethod;


    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public int getSalaryMethod() {
        return salaryMethod;
    }

    public void setSalaryMethod(int salaryMethod) {
        this.salaryMethod = salaryMethod;
    }

    public int getSalaryLength() {
        return salaryLength;
    }

    /**
     * Going by its field comment, this is a count of months rather than an option code.
     */
    public void setSalaryLength(int salaryLength) {
        this.salaryLength = salaryLength;
    }

    public int getHasSocialSecurity() {
        return hasSocialSecurity;
    }

    public void setHasSocialSecurity(int hasSocialSecurity) {
        this.hasSocialSecurity = hasSocialSecurity;
    }

    public int getSocialSecurityMethod() {
        return socialSecurityMethod;
    }

    public void setSocialSecurityMethod(int socialSecurityMethod) {
        this.socialSecurityMethod = socialSecurityMethod;
    }
}
