/*
 * Describes one loan product in a list reply, read through getters. Only applyNum can change after
 * parsing, through its setter. Numbers the reply leaves out stay 0 and strings stay null.
 */
package com.oblanor.investment.bean;

/**
 * @describe 小额贷款产品
 */
public class SmallLoanBean {
    private int id;
    /**
     * Sent as borrowOrderType when the product is applied for.
     */
    private int channelNo;
    private String name;
    private String avatar;
    /**
     * Also set locally when an ApplyNumEvent arrives.
     */
    private int applyNum;
    private double grade;
    /**
     * Materials as a comma separated list; callers call replaceAll on it, so it must not be null.
     */
    private String materialState;
    /**
     * Rate value whose period ratioType decides: for example, ratio 0.05 with ratioType 1 reads as
     * 0.05 per day, and with ratioType 2 as 0.05 per month.
     */
    private double ratio;
    /**
     * 1 means the ratio is per day, any other value per month.
     */
    private int ratioType;
    private String sendMoneyTime;

    public int getId() {
        return id;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getApplyNum() {
        return applyNum;
    }

    /**
     * Overwrites the parsed count on this object only; nothing here sends it anywhere.
     */
    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public double getGrade() {
        return grade;
    }

    public String getMaterialState() {
        return materialState;
    }

    public double getRatio() {
        return ratio;
    }

    public int getRatioType() {
        return ratioType;
    }

    public String getSendMoneyTime() {
        return sendMoneyTime;
    }
}
