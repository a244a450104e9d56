/*
 * Renders loan progress steps as a timeline. A row hides its connector line when it is the last
 * one. Every row shows its message and time and is drawn disabled, except the first row, and the
 * second row when stage is 2. When Helper.getNumber finds a number in the message, that number is
 * coloured. The item count and stage are fixed at construction.
 */
package com.oblanor.investment.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.investment.R;
import com.oblanor.investment.bean.LoanDetailBean;
import com.oblanor.investment.utils.Helper;

public class ProgressInfoAdapter extends BaseQuickAdapter {
    /**
     * Total number of rows the caller expects; compared with the holder position to find the last
     * row.
     */
    private int itemCount;
    private int stage = 0;

    @Override
    protected void convert(BaseViewHolder bvh, Object o) {
        this.bindProgressInfo(
                bvh, (LoanDetailBean.ResultModelBean.ProgressBean) o);
    }

    public ProgressInfoAdapter(int count, int stage) {
        super(R.layout.item_progress_info);
        this.itemCount = count;
        this.stage = stage;
    }

    protected void bindProgressInfo(
            BaseViewHolder helper, LoanDetailBean.ResultModelBean.ProgressBean item) {
        // The position drives both the gap line and the enabled rows; with itemCount 3, row 2
        // hides its gap line while rows 0 and 1 show it.
        int pos = helper.getAdapterPosition();
        if (pos == this.itemCount - 1) {
            helper.getView(R.id.tv_gap_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_gap_line).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_progress_info_desc, item.getMessage());
        helper.setText(R.id.tv_progress_info_time, item.getTime());
        // The row starts disabled here; row 0, and row 1 when stage is 2, enable it again below.
        helper.getView(R.id.tv_progress_info_time).setEnabled(false);
        helper.getView(R.id.tv_progress_info_desc).setEnabled(false);
        helper.getView(R.id.iv_progress_point).setEnabled(false);
        TextView tvDesc = helper.getView(R.id.tv_progress_info_desc);
        // Reads back the message just set, trimmed, so the highlight indexes match the text that
        // will be shown.
        String progressDesc = tvDesc.getText().toString().trim();
        // An empty result from getNumber means no number was found, and the plain text stays.
        if (!TextUtils.equals("", Helper.getNumber(progressDesc))) {
            this.highlight(tvDesc, progressDesc);
        }

        if (pos == 0) {
            helper.getView(R.id.tv_progress_info_time).setEnabled(true);
            helper.getView(R.id.tv_progress_info_desc).setEnabled(true);
            helper.getView(R.id.iv_progress_point).setEnabled(true);
        }

        // E.g. stage 2 with rows 0, 1 and 2 leaves rows 0 and 1 enabled and row 2 disabled; any
        // other stage enables only row 0.
        if (this.stage == 2 && pos == 1) {
            helper.getView(R.id.tv_progress_info_time).setEnabled(true);
            helper.getView(R.id.tv_progress_info_desc).setEnabled(true);
            helper.getView(R.id.iv_progress_point).setEnabled(true);
        }
    }

    // Colours the number that Helper.getNumber finds in the text, the one a tap on the row dials.
    private void highlight(TextView tv, String progressDesc) {
        String number = Helper.getNumber(progressDesc);
        // indexOf finds the first occurrence only, e.g. "call 400123" with number "400123" gives
        // index 5, so characters 5 to 11 are coloured.
        int firstIndexOf = progressDesc.indexOf(number);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(progressDesc);
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(Color.parseColor("#458AFF"));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge
        // of the number.
        spannableBuilder.setSpan(foregroundColorSpan, firstIndexOf, firstIndexOf + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableBuilder);
    }
}
