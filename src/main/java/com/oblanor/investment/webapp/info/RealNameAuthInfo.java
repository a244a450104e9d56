package com.oblanor.investment.webapp.info;

/**
 * @describe 身份证实名认证接口的请求参数实体类
 *
 * Every value is sent as text, the match flag, the score and the edited result included.
 */
public class RealNameAuthInfo {
    private String name;
    private String nation;
    private String birthDate;
    private String address;
    private String idNo;
    private String signOrg;
    private String signDate;
    private String expDate;
    private String frontImage;
    private String backImage;
    private String isMatch;
    private String score;
    /**
     * The edited result as a JSON string.
     */
    private String edit;

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setSignOrg(String signOrg) {
        this.signOrg = signOrg;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public void setIsMatch(String isMatch) {
        this.isMatch = isMatch;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setEdit(String edit) {
        this.edit = edit;
    }
}
