/*
 * Row model for a multi-type list adapter, where getItemType reports the row kind so the adapter
 * can choose a layout. One constructor builds a title row and the other a data row holding a loan
 * bean and a size.
 */
package com.oblanor.investment.info;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oblanor.investment.bean.SmallLoanBean;

/**
 * @describe 小额贷款列表多类型条目的实体类
 */
public class SmallLoanSlotMultipleInfo implements MultiItemEntity {
    public final static int SMALL_LOAN_SLOT_DATE = 1;
    public final static int SMALL_LOAN_SLOT_DATA = 2;
    private int itemType;
    private String title;
    private SmallLoanBean smallLoanBean;
    /**
     * Set only by the data-row constructor; this class gives it no getter or setter.
     */
    private int size;

    public SmallLoanSlotMultipleInfo(int type, String itemTitle) {
        itemType = type;
        title = itemTitle;
    }

    /**
     * Leaves title null, just as the title constructor leaves smallLoanBean null and size at 0.
     */
    public SmallLoanSlotMultipleInfo(int type, SmallLoanBean smallLoanBean, int size) {
        itemType = type;
        this.smallLoanBean = smallLoanBean;
        this.size = size;
    }


    /**
     * Changing the type after construction does not fill in the fields that the other row kind
     * relies on.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SmallLoanBean getSmallLoanBean() {
        return smallLoanBean;
    }

    public void setSmallLoanBean(SmallLoanBean smallLoanBean) {
        this.smallLoanBean = smallLoanBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
