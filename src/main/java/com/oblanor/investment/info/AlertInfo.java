/*
 * Request body for an order reminder, with the order id and the reminder value; both are set
 * through setters and never read back here.
 */
package com.oblanor.investment.info;

/**
 * @describe 借款订单提醒接口的请求参数实体类
 */
public class AlertInfo {
    private int id;
    private int alertValue;

    public void setId(int id) {
        this.id = id;
    }

    public void setAlertValue(int alertValue) {
        this.alertValue = alertValue;
    }
}
