package com.oblanor.investment.utils;

import android.text.TextUtils;

import com.oblanor.investment.bean.SmallLoanBean;
import com.oblanor.investment.bean.SmallLoanSlotBean;
import com.oblanor.investment.info.SmallLoanSlotMultipleInfo;

import java.util.ArrayList;
import java.util.List;

public class DataServiceUtils {
    /**
     * The last date of the previous page: a next page whose first date equals it continues that
     * date's group without a second header.
     */
    private static String oldDateStr = "";

    /**
     * For dates A, A, B this gives: header A, A's products, A's products, header B, B's products.
     * The first page (a new load or a refresh) always starts with a header.
     */
    public static List<SmallLoanSlotMultipleInfo> getSmallLoanSlotMultipleList(List<SmallLoanSlotBean.ResultModelBean> mListBean, boolean firstPage) {
        if (firstPage) {
            oldDateStr = "";
        }
        List<SmallLoanSlotMultipleInfo> mList = new ArrayList<>();
        for (int i = 0; i < mListBean.size(); i++) {
            SmallLoanSlotBean.ResultModelBean mResultModelBean = mListBean.get(i);
            String dateStr = mResultModelBean.getDateStr();
            // a date title item (type 1) is added only when the date changes
            if (!TextUtils.equals(dateStr,oldDateStr)) {
                mList.add(new SmallLoanSlotMultipleInfo(SmallLoanSlotMultipleInfo.SMALL_LOAN_SLOT_DATE,dateStr));
            }
            List<SmallLoanBean> listProduct = mResultModelBean.getListProduct();
            for (int j = 0; j < listProduct.size(); j++) {
                SmallLoanBean mSmallLoanBean = listProduct.get(j);
                // Each product item carries the size of its own group.
                mList.add(new SmallLoanSlotMultipleInfo(SmallLoanSlotMultipleInfo.SMALL_LOAN_SLOT_DATA, mSmallLoanBean, listProduct.size()));
            }
            oldDateStr = mResultModelBean.getDateStr();
        }
        return mList;
    }
}
