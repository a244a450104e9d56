/*
 * Paging request for the loan progress list, with the page number and page size; both ints stay 0
 * until they are set.
 */
package com.oblanor.investment.info;

/**
 * @describe 借款进度列表接口的请求参数实体类
 */
public class InProgressInfo {
    private int pageNum;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
