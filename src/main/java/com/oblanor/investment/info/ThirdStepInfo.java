/*
 * Mutable holder for the asset and credit answers of the third questionnaire page, and also the
 * base class of ThirdStepWorkInfo. Most fields are integer flags documented as 0 for no and 1 for
 * yes; maxOverdue uses option codes starting at 1, and houseCity is a city name string. Setters
 * store values as given, and nothing keeps related answers in step, such as houseCity or
 * houseOwner when hasHouse is 0.
 */
package com.oblanor.investment.info;

/**
 * @describe 个人资质第三页请求参数的实体类
 */
public class ThirdStepInfo {
    /**
     * 最高逾期情况
     1、无逾期
     2、1-10天逾期
     3、30天以上逾期
     */
    private int maxOverdue;
    /***0无1有*所在城市的房产*/
    private int hasHouse;
    /***城市名*/
    private String houseCity;
    /***0无1有*房产是否是本人*/
    private int houseOwner;

    /***0无1有*本人房是否抵押*/
    private int isMortgageHouse;

    /***0无1有*是否有车*/
    private int hasCar;

    /***0无1有*本人车是否抵押*/
    private int isMortgageCar;

    /***0无1有*有无投保*/
    private int hasInsurance;

    /***0无1有*是否当面签约*/
    private int signByFace;

    /***是否能接受较高利率*/
    private int highInterest;


    public int getMaxOverdue() {
        return maxOverdue;
    }

    /**
     * If never set, this reads 0, which is not one of the documented options 1 to 3.
     */
    public void setMaxOverdue(int maxOverdue) {
        this.maxOverdue = maxOverdue;
    }



    public int getHasHouse() {
        return hasHouse;
    }

    public void setHasHouse(int hasHouse) {
        this.hasHouse = hasHouse;
    }

    public String getHouseCity() {
        return houseCity;
    }

    /**
     * Stays null until set, because this field has no default value.
     */
    public void setHouseCity(String houseCity) {
        this.houseCity = houseCity;
    }

    public int getHouseOwner() {
        return houseOwner;
    }

    public void setHouseOwner(int houseOwner) {
        this.houseOwner = houseOwner;
    }

    public int getIsMortgageHouse() {
        return isMortgageHouse;
    }

    public void setIsMortgageHouse(int isMortgageHouse) {
        this.isMortgageHouse = isMortgageHouse;
    }

    public int getHasCar() {
        return hasCar;
    }

    public void setHasCar(int hasCar) {
        this.hasCar = hasCar;
    }

    public int getIsMortgageCar() {
        return isMortgageCar;
    }

    public void setIsMortgageCar(int isMortgageCar) {
        this.isMortgageCar = isMortgageCar;
    }

    public int getHasInsurance() {
        return hasInsurance;
    }

    public void setHasInsurance(int hasInsurance) {
        this.hasInsurance = hasInsurance;
    }

    public int getSignByFace() {
        return signByFace;
    }

    public void setSignByFace(int signByFace) {
        this.signByFace = signByFace;
    }

    public int getHighInterest() {
        return highInterest;
    }

    /**
     * No encoding is documented for this flag; the int is stored as given.
     */
    public void setHighInterest(int highInterest) {
        this.highInterest = highInterest;
    }
}
