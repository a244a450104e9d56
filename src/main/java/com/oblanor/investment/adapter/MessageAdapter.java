/*
 * Renders message-centre rows. The read flag picks a grey icon with a lighter title colour, or the
 * normal icon with a darker colour. The title, detail and date text are then filled.
 */
package com.oblanor.investment.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.investment.R;
import com.oblanor.investment.bean.MessageBean;

public class MessageAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder bvh, Object o) {
        this.bindMessage(bvh, (MessageBean.ResultModelBean) o);
    }

    public MessageAdapter() {
        super(R.layout.item_message_center);
    }

    protected void bindMessage(BaseViewHolder helper, MessageBean.ResultModelBean item) {
        // Only an isread value of exactly 1 counts as read; 0 or any other value takes the unread
        // branch. Both branches set both the icon and the colour, so a recycled row never keeps
        // the previous item's look.
        if (item.getIsread() == 1) {
            ((ImageView) helper
                    .getView(R.id.iv_msg_center_image))
                    .setImageResource(R.mipmap.news_inside_gray);
            ((TextView) helper
                    .getView(R.id.tv_msg_center_title))
                    .setTextColor(Color.parseColor("#999999"));
        } else {
            ((ImageView) helper
                    .getView(R.id.iv_msg_center_image))
                    .setImageResource(R.mipmap.news_inside);
            ((TextView) helper
                    .getView(R.id.tv_msg_center_title))
                    .setTextColor(Color.parseColor("#333333"));
        }
        // setText returns the holder, which lets the three text fields be set in one chain.
        helper
                .setText(R.id.tv_msg_center_title, item.getTitle())
                .setText(R.id.tv_msg_center_detail, item.getContent())
                .setText(R.id.tv_msg_center_time, item.getDateStr());
    }
}
