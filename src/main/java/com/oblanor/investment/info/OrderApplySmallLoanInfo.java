/*
 * Mutable holder that pairs an integer order type with a string loan id for an apply request.
 * Neither field is checked: an unset type reads 0 and an unset id reads null.
 */
package com.oblanor.investment.info;

/**
 * @describe 申请小额贷款订单的实体类
 */
public class OrderApplySmallLoanInfo {
    private int borrowOrderType;
    private String smallLoanId;

    public int getBorrowOrderType() {
        return borrowOrderType;
    }

    public void setBorrowOrderType(int borrowOrderType) {
        this.borrowOrderType = borrowOrderType;
    }

    public String getSmallLoanId() {
        return smallLoanId;
    }

    public void setSmallLoanId(String smallLoanId) {
        this.smallLoanId = smallLoanId;
    }
}
