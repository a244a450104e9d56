/*
 * Maps a loan amount to one of three fixed minimum and maximum ranges used as the small-loan
 * filter.
 */
package com.oblanor.investment.utils;

import com.oblanor.investment.info.SmallLoanListInfo;

/**
 * 小额借款工具类
 */

public class SmallLoanUtils {

    /**
     * 借款金额转为推荐小额借款的筛选条件，区间与小额借款页的标签一致：
     * 0~1999、2000~4999、5000~20000；超过20000的金额推荐最高一档的小额借款
     */
    public static SmallLoanListInfo convertSmallInfo(int amount) {
        SmallLoanListInfo info = new SmallLoanListInfo();
        // Negative amounts also land in the first band. 1999 is the last amount in it, 4999 the
        // last in the second, and 5000 the first in the top band.
        if (amount < 2000) {
            info.setMinAmount(0);
            info.setMaxAmount(1999);
        } else if (amount < 5000) {
            info.setMinAmount(2000);
            info.setMaxAmount(4999);
        } else {
            info.setMinAmount(5000);
            info.setMaxAmount(20000);
        }
        return info;
    }
}
