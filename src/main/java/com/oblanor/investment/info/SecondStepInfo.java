/*
 * Request body for the second qualification step: the id, the ID number, the job kind, the name,
 * and the work city and province. All fields are written through setters and none is read here.
 */
package com.oblanor.investment.info;

/**
 * @describe 个人资质填写第二步，个人信息的实体类
 */
public class SecondStepInfo {
    private int id;
    private String idNumber;
    /**
     * 1 上班，2 做生意
     */
    private int job;
    private String name;
    private String workCity;
    private String workProvince;

    public void setId(int id) {
        this.id = id;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    public void setWorkProvince(String workProvince) {
        this.workProvince = workProvince;
    }
}
