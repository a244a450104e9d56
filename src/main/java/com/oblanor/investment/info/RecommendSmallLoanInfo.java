/*
 * Parameters of a loan recommendation link: the loan type and a nested SmallLoanListInfo, both
 * read through getters only.
 */
package com.oblanor.investment.info;

/**
 * @describe 网页推荐借款参数的实体类
 *
 * Parsed from the parameters of a cqm://recommendMe link.
 */
public class RecommendSmallLoanInfo {
    /**
     * 1 means a small loan, any other value a large loan.
     */
    private int loanType;
    private SmallLoanListInfo smallLoanListInfo;

    public int getLoanType() {
        return loanType;
    }

    public SmallLoanListInfo getSmallLoanListInfo() {
        return smallLoanListInfo;
    }
}
