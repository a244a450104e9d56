/*
 * Lists the people attached to a loan detail, showing each name and passing taps on the phone icon
 * to the adapter's child-click listener.
 */
package com.oblanor.investment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.investment.R;
import com.oblanor.investment.bean.LoanDetailBean;

public class PersonAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder bvh, Object o) {
        this.bindPerson(bvh, (LoanDetailBean.ResultModelBean.BusinessMenVOListBean) o);
    }

    public PersonAdapter() {
        super(R.layout.loan_detail_person);
    }

    protected void bindPerson(
            BaseViewHolder helper, LoanDetailBean.ResultModelBean.BusinessMenVOListBean item) {
        helper.setText(R.id.tv_lender_name, item.getName());
        // Registers the phone icon so its clicks reach the listener set with
        // setOnItemChildClickListener rather than the row click.
        helper.addOnClickListener(R.id.iv_phone);
    }
}
