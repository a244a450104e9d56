/*
 * Event carrying a single RowsBean row, set once in the constructor and returned unchanged by
 * getBean. A null row is accepted.
 */
package com.oblanor.investment.eventbus;

import com.oblanor.investment.bean.InprogressBean;

public class ProgressInfoEvent {


    public ProgressInfoEvent(InprogressBean.ResultModelBean.OrdersBean.RowsBean bean) {
        this.bean = bean;
    }

    public InprogressBean.ResultModelBean.OrdersBean.RowsBean getBean() {
        return bean;
    }

    private InprogressBean.ResultModelBean.OrdersBean.RowsBean bean;


}
