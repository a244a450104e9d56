/*
 * Serializable filter for a loan list: an amount range given by integer min and max, plus a
 * free-form condition string. Nothing checks that min does not exceed max, and amounts that are
 * never set default to 0.
 */
package com.oblanor.investment.info;

import java.io.Serializable;

/**
 * @describe 小额贷款列表的筛选条件实体类
 */
public class SmallLoanListInfo implements Serializable   {
    private int maxAmount;
    private int minAmount;
    private String condition;

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public String getCondition() {
        return condition;
    }
}
