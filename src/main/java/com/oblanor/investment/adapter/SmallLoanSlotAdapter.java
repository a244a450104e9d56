/*
 * Binds a mixed list of small-loan entries and section titles to two row layouts registered by
 * view type. Each item is cast to the multi-item info type, and convertSlot picks the binding from
 * the holder's view type. Loan rows get formatted text, a star rating and a logo loaded with
 * Glide; title rows get only their title.
 */
package com.oblanor.investment.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.investment.R;
import com.oblanor.investment.bean.SmallLoanBean;
import com.oblanor.investment.info.SmallLoanSlotMultipleInfo;
import com.oblanor.investment.widget.XLHRatingBar;

import java.util.List;

public class SmallLoanSlotAdapter extends BaseMultiItemQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every element in the data list must be this info type, or the cast throws.
        SmallLoanSlotMultipleInfo multipleInfo = (SmallLoanSlotMultipleInfo) item;
        convertSlot(helper, multipleInfo);
    }

    public SmallLoanSlotAdapter(List data) {
        super(data);
        // 2: loan app entry, 1: section title
        addItemType(SmallLoanSlotMultipleInfo.SMALL_LOAN_SLOT_DATA, R.layout.item_small_loan_app_info);
        addItemType(SmallLoanSlotMultipleInfo.SMALL_LOAN_SLOT_DATE, R.layout.item_text);
    }

    protected void convertSlot(BaseViewHolder holder, SmallLoanSlotMultipleInfo multipleInfo) {
        switch (holder.getItemViewType()) {
            case SmallLoanSlotMultipleInfo.SMALL_LOAN_SLOT_DATA:
                ImageView logo = holder.getView(R.id.iv_app_logo);
                SmallLoanBean smallLoanBean = multipleInfo.getSmallLoanBean();
                // Ratio type 1 labels the rate per day (天), any other value per month (月); e.g.
                // ratio 0.05, type 1 and materials "a,b" give "0.05%|天a/b".
                String day = smallLoanBean.getRatioType() == 1 ? "天" : "月";
                String desc = smallLoanBean.getRatio() + "%|" + day + smallLoanBean.getMaterialState().replaceAll(",", "/");
                double score = smallLoanBean.getGrade();
                int num = smallLoanBean.getApplyNum();
                // Counts above 10000 use integer division into units of 万, so 25000 shows as 2万
                // and 19999 as 1万, while exactly 10000 stays as 10000人.
                String sendNum = num > 10000 ? (num / 10000) + "万人下款成功" : num + "人下款成功";
                String time = "最快" + smallLoanBean.getSendMoneyTime() + "下款";
                holder.setText(R.id.tv_app_name, smallLoanBean.getName())
                        .setText(R.id.tv_desc, desc)
                        .setText(R.id.tv_success_rate, sendNum)
                        .setText(R.id.tv_time, time)
                        .setText(R.id.tv_score, String.valueOf(score));
                XLHRatingBar ratingBar = holder.getView(R.id.star_count);
                // The stars take the grade truncated to an int, so 4.7 lights four stars while the
                // score text shows 4.7.
                ratingBar.setCountSelected((int) score);
                Glide.with(logo.getContext())
                        .load(smallLoanBean.getAvatar())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.pic)
                                .error(R.mipmap.pic))
                        .into(logo);
                break;
            case SmallLoanSlotMultipleInfo.SMALL_LOAN_SLOT_DATE:
                holder.setText(R.id.title_text, multipleInfo.getTitle());
                break;
            default:
                break;
        }
    }
}
