/*
 * Builds one TextView per tag for a flow layout, reading either tag beans or plain strings from
 * the list passed to the tag adapter base. The boolean flag set at construction decides both which
 * layout is inflated and how each list element is cast, so the list's element type must match it.
 */
package com.oblanor.investment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oblanor.investment.R;
import com.oblanor.investment.bean.SmallLoanTagBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class LoanTagAdapter<T> extends TagAdapter<T> {

    private final LayoutInflater inflater;
    private List<T> items;
    private Context context;
    private boolean useTagBean; // 是否传递tag实体

    /**
     * 构造方法
     *
     * @param mDatas 标签数据
     */
    public LoanTagAdapter(List<T> mDatas, Context context, boolean useTagBean) {
        super(mDatas);
        this.items = mDatas;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.useTagBean = useTagBean;
    }


    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        TextView tv;

        // With the flag set, each element must be a SmallLoanTagBean, otherwise a String; a
        // mismatch fails the cast when the tag is drawn.
        if (useTagBean) {
            tv = (TextView) inflater.inflate(R.layout.item_tag_text, parent, false);
            SmallLoanTagBean tagBean = (SmallLoanTagBean) items.get(position);
            tv.setText(tagBean.getTagName());
        } else {
            tv = (TextView) inflater.inflate(R.layout.detail_tag_text, parent, false);
            tv.setText((String) items.get(position));
        }
        return tv;
    }
}
