/*
 * Event object with one mutable int, applyNum, that reads 0 until it is set.
 */
package com.oblanor.investment.eventbus;

public class ApplyNumEvent {


    private int applyNum;

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }
}
