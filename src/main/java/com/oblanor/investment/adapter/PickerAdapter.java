/*
 * Draws picker rows as a LeftRightTextView with the key on the left and the current value on the
 * right. The value is coloured blue while it still equals the key. Each row also forwards taps and
 * passes its visibility together with a 48dp height.
 */
package com.oblanor.investment.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblanor.investment.R;
import com.oblanor.investment.info.PickerInfo;
import com.oblanor.investment.widget.LeftRightTextView;

import java.util.List;

public class PickerAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder bvh, Object o) {
        this.bindPicker(bvh, (PickerInfo) o);
    }

    public PickerAdapter(@Nullable List data) {
        super(R.layout.picker_item, data);
    }

    protected void bindPicker(BaseViewHolder helper, PickerInfo item) {
        LeftRightTextView pickerItem = helper.getView(R.id.picker_item);
        // True only when the value string equals the key; a null key throws NullPointerException
        // here.
        boolean enableClick = item.getItemKey().equals(item.getItemDefaultValue());
        pickerItem.setLeftRightTextAndColor(
                item.getItemKey(),
                item.getItemDefaultValue(),
                ContextCompat.getColor(this.mContext, R.color.main_text_black),
                enableClick ?
                        ContextCompat.getColor(this.mContext, R.color.main_light_blue) :
                        ContextCompat.getColor(this.mContext, R.color.main_text_black));
        float dp = this.mContext.getResources().getDisplayMetrics().density;
        // Converts 48dp to pixels with the screen density, e.g. 48 × 3.0 = 144 px on a density-3
        // screen, and the int cast truncates any fraction. That pixel height goes to setVisibility
        // together with the item's visibility value.
        helper.addOnClickListener(R.id.picker_item).setVisibility(item.getVisibility(), (int) (dp * 48.0F));
    }
}
