/*
 * Binds each help answer to a hot-question row: the question text, date and tags come from the
 * nested HelpQuestion, while the answer's own content fills the description. convert casts every
 * list item and passes it to bindHelp. bindHelp builds a new TagAdapter over that item's tag list.
 * The type string given at construction only decides whether the row's tag icon is hidden.
 */
package com.oblanor.investment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.investment.R;
import com.oblanor.investment.bean.HelpBean;
import com.oblanor.investment.utils.Helper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter {
    /**
     * Built once from the context in the constructor and reused for every tag view inflated into
     * the flow layout.
     */
    private LayoutInflater inflater;
    private String type;

    @Override
    protected void convert(BaseViewHolder bvh, Object o) {
        // Every item given to this adapter must be a HelpBean.ResultModelBean, or the cast throws
        // ClassCastException.
        this.bindHelp(bvh, (HelpBean.ResultModelBean) o);
    }

    public HelpAdapter(Context mContext, String type) {
        super(R.layout.item_hot_question);
        // mContext is the base adapter's field, and it must be set before the inflater is taken
        // from it on the next line.
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(this.mContext);
        this.type = type;
    }

    protected void bindHelp(BaseViewHolder helper, final HelpBean.ResultModelBean resultModelBean) {
        TextView tvTitle = helper.getView(R.id.tv_hot_question_item_title);
        TextView tvDesc = helper.getView(R.id.tv_hot_question_item_desc);
        TextView tvTime = helper.getView(R.id.tv_hot_question_item_time);
        TagFlowLayout flowLayout = helper.getView(R.id.help_flowlayout);
        HelpBean.ResultModelBean.HelpQuestionBean helpQuestion =
                resultModelBean.getHelpQuestion();
        tvTitle.setText(helpQuestion.getContent());
        tvDesc.setText(resultModelBean.getContent());
        tvTime.setText(Helper.getTimestap2Date(helpQuestion.getQuestionDate()));
        final List<String> tags = helpQuestion.getTagList();
        flowLayout.setAdapter(
                new TagAdapter<String>(tags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // attachToRoot is false, so the flow layout only supplies layout params
                        // and the returned view is left unattached for the layout to place itself.
                        TextView tv =
                                (TextView) HelpAdapter.this
                                        .inflater
                                        .inflate(R.layout.help_tag_text, flowLayout, false);
                        // tags.get(position) is the same element the s parameter already holds.
                        tv.setText(tags.get(position));
                        return tv;
                    }
                });
        // Compares against the literal "type"; TextUtils.equals accepts null, so a null type
        // simply leaves the icon as inflated.
        if (TextUtils.equals(this.type, "type")) {
            helper.getView(R.id.iv_hot_question_item_tag).setVisibility(View.GONE);
        }
    }
}
