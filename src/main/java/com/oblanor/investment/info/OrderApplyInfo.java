/*
 * Request body for applying for a loan order; it carries only the channel string.
 */
package com.oblanor.investment.info;

/**
 * @describe 申请借款订单接口的请求参数实体类
 */
public class OrderApplyInfo {
    private String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
