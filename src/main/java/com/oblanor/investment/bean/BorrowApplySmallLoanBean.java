/*
 * Reply model carrying a single URL.
 */
package com.oblanor.investment.bean;

/**
 * @describe 申请小额贷款返回的跳转地址
 */
public class BorrowApplySmallLoanBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
