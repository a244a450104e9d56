/*
 * Reply model telling whether all messages have been read.
 */
package com.oblanor.investment.bean;

/**
 * @describe 消息是否全部已读
 *
 * status is text: "1" means every message has been read.
 */
public class AllReadBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
