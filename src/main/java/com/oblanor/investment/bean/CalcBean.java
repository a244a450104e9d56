/*
 * Mutable holder for twelve calculator settings, read and written only through plain getters and
 * setters, with no validation or derived values. Numeric fields left unset read as 0, and the
 * String and Object fields as null.
 */
package com.oblanor.investment.bean;

public class CalcBean {

    private int id;
    /**
     * Bounds are stored as given; nothing forces min to be at most max, so max - min goes negative
     * if the values arrive reversed.
     */
    private int minBorrowAmount;
    private int maxBorrowAmount;
    private int minBorrowTime;
    private int maxBorrowTime;
    /**
     * Kept as a double, unlike the int amounts, so fractional ratios survive.
     */
    private double borrowRatio;
    private int amountInterval;
    private int timeInterval;
    /**
     * Typed as Object, so any value can be stored and readers must check its runtime type before
     * using it.
     */
    private Object type;
    private String testUrl;
    private String recommendUrl;
    /**
     * An int rather than a boolean; the setter accepts any value, so readers decide which numbers
     * count as hidden.
     */
    private int isHide;

    public int getIsHide() {
        return isHide;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMinBorrowAmount() {
        return minBorrowAmount;
    }

    public void setMinBorrowAmount(int minBorrowAmount) {
        this.minBorrowAmount = minBorrowAmount;
    }

    public int getMaxBorrowAmount() {
        return maxBorrowAmount;
    }

    public void setMaxBorrowAmount(int maxBorrowAmount) {
        this.maxBorrowAmount = maxBorrowAmount;
    }

    public int getMinBorrowTime() {
        return minBorrowTime;
    }

    public void setMinBorrowTime(int minBorrowTime) {
        this.minBorrowTime = minBorrowTime;
    }

    public int getMaxBorrowTime() {
        return maxBorrowTime;
    }

    public void setMaxBorrowTime(int maxBorrowTime) {
        this.maxBorrowTime = maxBorrowTime;
    }

    public double getBorrowRatio() {
        return borrowRatio;
    }

    public void setBorrowRatio(double borrowRatio) {
        this.borrowRatio = borrowRatio;
    }

    public int getAmountInterval() {
        return amountInterval;
    }

    public void setAmountInterval(int amountInterval) {
        this.amountInterval = amountInterval;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public String getTestUrl() {
        return testUrl;
    }

    public void setTestUrl(String testUrl) {
        this.testUrl = testUrl;
    }

    public String getRecommendUrl() {
        return recommendUrl;
    }

    public void setRecommendUrl(String recommendUrl) {
        this.recommendUrl = recommendUrl;
    }
}
