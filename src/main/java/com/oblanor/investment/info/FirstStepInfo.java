/*
 * Request body for the first step of the qualification form, carrying the loan amount, the term
 * text and an id.
 */
package com.oblanor.investment.info;

/**
 * @describe 个人资质填写第一步，借款金额和期限的实体类
 */
public class FirstStepInfo {
    /**
     * Whole-number amount, so fractions cannot be carried.
     */
    private int amount;
    /**
     * Term as shown to the user, unit included.
     */
    private String length;
    private int id;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setId(int id) {
        this.id = id;
    }
}
