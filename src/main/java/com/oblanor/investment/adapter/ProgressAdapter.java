/*
 * Shows the user's loan applications. Each row gets a status label and colour chosen from the
 * numeric status, the submit date, a three-line order summary, and a badge whose visibility
 * follows the auth flag. Clicks and long clicks on the row container go to the adapter's child
 * listeners.
 */
package com.oblanor.investment.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.investment.R;
import com.oblanor.investment.bean.InprogressBean;
import com.oblanor.investment.utils.Helper;

public class ProgressAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder bvh, Object o) {
        this.bindProgress(bvh, (InprogressBean.ResultModelBean.OrdersBean.RowsBean) o);
    }

    public ProgressAdapter() {
        super(R.layout.item_progress);
    }

    protected void bindProgress(
            BaseViewHolder helper, InprogressBean.ResultModelBean.OrdersBean.RowsBean item) {
        double amount = item.getAmount();
        String date = Helper.getTimestap2Date(item.getSubmitDateline());
        String length = item.getLength();
        String orderNo = item.getOrderNo();
        int status = item.getStatus();

        TextView tvState = helper.getView(R.id.tv_state);
        // Starts empty, so a status outside 0 to 4 shows blank text and leaves the text colour
        // untouched.
        String statusTip = "";
        switch(status) {
            case 0:
                statusTip = "等待审核";
                // Status 0 is the only one with the orange colour; statuses 1 to 4 all use #333333
                // and differ only in label.
                tvState.setTextColor(Color.parseColor("#FF9600"));
                break;
            case 1:
                statusTip = "等待接单";
                tvState.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                statusTip = "已接单";
                tvState.setTextColor(Color.parseColor("#333333"));
                break;
            case 3:
                statusTip = "借款结束";
                tvState.setTextColor(Color.parseColor("#333333"));
                break;
            case 4:
                statusTip = "已取消";
                tvState.setTextColor(Color.parseColor("#333333"));
                break;
        }

        tvState.setText(statusTip);

        // The order info joins number, amount and term with newlines, e.g. orderNo "A1", amount
        // 5000 and length "12" give three lines, with the amount printed as a double (5000.0).
        helper
                .setText(R.id.tv_loan_time, "" + date + "发起借款申请")
                .setText(R.id.tv_order_info, "编号:" + orderNo + "\n借款:" + amount + "\n期限:" + length)
                .addOnClickListener(R.id.rl_item)
                .addOnLongClickListener(R.id.rl_item);
        // Only isAuth 0 hides the badge and every other value shows it; both branches set it, so
        // recycled rows match their item.
        if (item.getIsAuth() == 0) {
            helper.getView(R.id.tv_anth_tip).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_anth_tip).setVisibility(View.VISIBLE);
        }
    }
}
