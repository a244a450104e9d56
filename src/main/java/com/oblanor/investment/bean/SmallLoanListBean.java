/*
 * Maps a small loan list reply: a result code, a message and the products as a list of
 * SmallLoanBean.
 */
package com.oblanor.investment.bean;

import java.util.List;

/**
 * @describe 小额贷款列表
 *
 * Holds the whole reply envelope itself.
 */
public class SmallLoanListBean {
    private int resultCode;
    private String resultMessage;
    private List<SmallLoanBean> resultModel;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * Stays null, not empty, when the reply carries no list.
     */
    public List<SmallLoanBean> getResultModel() {
        return resultModel;
    }
}
