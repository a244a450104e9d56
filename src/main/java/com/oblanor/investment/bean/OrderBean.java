/*
 * One loan order as the server returns it: id, amount, number, status, submit time, length and an
 * optional confirmation text.
 */
package com.oblanor.investment.bean;

import java.io.Serializable;

/**
 * @describe 借款订单
 *
 * Serializable because it travels to LoanMainActivity in a Bundle.
 */
public class OrderBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
     * fields changes it.
     */
    private int id;
    private double amount;
    private String orderNo;
    /**
     * 0 等待审核，1 等待接单，2 已接单，3 借款结束，4 已取消
     */
    private int status;
    /**
     * Submit time in milliseconds.
     */
    private long submitDateline;
    private String length;
    /**
     * Confirmation text sent with result code 1000.
     */
    private String alertText;

    public int getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    public long getSubmitDateline() {
        return submitDateline;
    }

    public String getLength() {
        return length;
    }

    /**
     * null when the reply carries no alert text.
     */
    public String getAlertText() {
        return alertText;
    }
}
