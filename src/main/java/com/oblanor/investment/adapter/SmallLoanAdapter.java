/*
 * Lists loan products. Each row shows a logo loaded by Glide with a placeholder, the name, a
 * rate-and-materials summary, the fastest payout time, the score, a success count and a star bar.
 * The Context passed in is kept for Glide, apart from the base adapter's mContext.
 */
package com.oblanor.investment.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.investment.R;
import com.oblanor.investment.bean.SmallLoanBean;
import com.oblanor.investment.widget.XLHRatingBar;

public class SmallLoanAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder bvh, Object o) {
        this.bindSmallLoan(bvh, (SmallLoanBean) o);
    }

    /**
     * Used only as the Glide request context.
     */
    private Context context;

    public SmallLoanAdapter(Context mContext) {
        super(R.layout.item_small_loan_app_info);
        this.context = mContext;
    }

    protected void bindSmallLoan(BaseViewHolder helper, SmallLoanBean item) {
        ImageView ivAppLogo = helper.getView(R.id.iv_app_logo);
        XLHRatingBar starCount = helper.getView(R.id.star_count);

        String joinProduct = this.joinProduct(item);

        int applyCount = item.getApplyNum();


        // The same image serves as placeholder and error drawable, so a failed load still fills
        // the logo slot.
        Glide.with(this.context)
                .load(item.getAvatar())
                .apply(
                        (new RequestOptions())
                                .placeholder(R.mipmap.pic)
                                .error(R.mipmap.pic))
                .into(ivAppLogo);
        helper
                .setText(R.id.tv_app_name, item.getName())
                .setText(R.id.tv_desc, joinProduct)
                .setText(R.id.tv_time, "最快" + item.getSendMoneyTime() + "下款")
                .setText(R.id.tv_score, "" + item.getGrade())
                .setText(R.id.tv_success_rate, "" + applyCount + "人下款成功");
        // The cast truncates, so a grade of 4.8 selects 4 stars while tv_score still shows 4.8.
        starCount.setCountSelected((int) item.getGrade());
    }

    /**
     * Builds "ratio%|unit materials", using 天 when ratioType is 1 and 月 for any other value; e.g.
     * ratioType 1 with materials "a,b" ends in "|天a/b".
     */
    private String joinProduct(SmallLoanBean item) {
        String type = "月";
        if (item.getRatioType() == 1) {
            type = "天";
        }

        // replaceAll takes a regex, but a comma has no special meaning in one; a null material
        // state throws NullPointerException here.
        String materialState = item.getMaterialState().replaceAll(",", "/");

        return item.getRatio() + "%" + "|" + type + materialState;
    }
}
