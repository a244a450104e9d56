/*
 * Fills the same small-loan row layout as SmallLoanAdapter from a SmallLoanBean. It takes the
 * Glide context from the logo view itself and uses a different placeholder image, so it needs no
 * Context at construction.
 */
package com.oblanor.investment.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.investment.R;
import com.oblanor.investment.bean.SmallLoanBean;
import com.oblanor.investment.widget.XLHRatingBar;

public class SmallLoanQuickAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder bvh, Object o) {
        this.bindSmallLoanQuick(bvh, (SmallLoanBean) o);
    }

    public SmallLoanQuickAdapter() {
        super(R.layout.item_small_loan_app_info);
    }

    protected void bindSmallLoanQuick(BaseViewHolder helper, SmallLoanBean item) {
        ImageView ivAppLogo = helper.getView(R.id.iv_app_logo);
        String unit = "月";
        if (item.getRatioType() == 1) {
            unit = "天";
        }

        // Same summary format as SmallLoanAdapter; e.g. ratioType 0 with materials "a,b,c" ends in
        // "|月a/b/c".
        String desc =
                "" + item.getRatio() + "%" + "|" + unit + item.getMaterialState().replaceAll(",", "/");
        // Kept as a double for the score text and truncated for the star count, e.g. 3.9 shows
        // "3.9" and 3 stars.
        double score = item.getGrade();
        int successPersonNum = item.getApplyNum();
        String other = "最快" + item.getSendMoneyTime() + "下款";
        // The success count is placed in front of fixed text, e.g. 120 gives "120人下款成功".
        helper
                .setText(R.id.tv_app_name, item.getName())
                .setText(R.id.tv_desc, desc)
                .setText(R.id.tv_success_rate, "" + successPersonNum + "人下款成功")
                .setText(R.id.tv_time, other)
                .setText(R.id.tv_score, "" + score);
        XLHRatingBar starCount = helper.getView(R.id.star_count);
        starCount.setCountSelected((int) score);
        Glide.with(ivAppLogo.getContext())
                .load(item.getAvatar())
                .apply(
                        (new RequestOptions())
                                .placeholder(R.mipmap.picture)
                                .error(R.mipmap.picture))
                .into(ivAppLogo);
    }
}
