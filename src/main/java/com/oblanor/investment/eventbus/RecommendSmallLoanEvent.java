/*
 * Event wrapping one SmallLoanListInfo, set in the constructor with no null check and returned as
 * the same reference.
 */
package com.oblanor.investment.eventbus;

import com.oblanor.investment.info.SmallLoanListInfo;

public class RecommendSmallLoanEvent {

    public RecommendSmallLoanEvent(SmallLoanListInfo smallLoanListInfo) {
        this.smallLoanListInfo = smallLoanListInfo;
    }

    public SmallLoanListInfo getSmallLoanListInfo() {
        return smallLoanListInfo;
    }

    private SmallLoanListInfo smallLoanListInfo;


}
