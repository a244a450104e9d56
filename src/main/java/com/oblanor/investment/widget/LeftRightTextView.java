/*
 * Builds a horizontal row of two text views in code: a label sized to its text and a value that
 * takes the remaining width. The constructor styles both, then copies the layout's android:text
 * and android:hint into them, so the value view holds the hint as real text rather than as a hint.
 * The getter and setters act on those two views directly.
 */
package com.oblanor.investment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Form row with a label on the left and a value on the right, e.g. "工作城市 … 浙江 杭州". In a
 * layout, android:text gives the label and android:hint the value's starting text (a placeholder
 * such as "工作城市"), which shows in grey until setTextRightColor changes it.
 */
public class LeftRightTextView extends LinearLayout {
    /**
     * The attributes are read by position: index 0 fills the label and index 1 the value, so the
     * two getText calls below depend on this order.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};
    private TextView leftText;
    private TextView rightText;

    public LeftRightTextView(Context context) {
        this(context, null);
    }

    public LeftRightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp in pixels, used both for missing side padding and for the gap between label and
        // value.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        // Side padding only when the layout gives none.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            // If either side is set in the layout, both sides are kept as given.
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }

        leftText = new TextView(context);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftText.setTextColor(Color.parseColor("#333333"));
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setTextColor(Color.parseColor("#999999"));
        rightText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // A long value stays on one line instead of making the row taller.
        rightText.setSingleLine(true);
        // The value takes the space left over, so a long value stays on the right of the label.
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rightParams.leftMargin = padding;
        addView(rightText, rightParams);

        // Built from code without attributes, both texts start empty.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);
            try {
                leftText.setText(typedArray.getText(0));
                rightText.setText(typedArray.getText(1));
            } finally {
                // Recycled in finally, so the array is returned even if setting a text throws.
                typedArray.recycle();
            }
        }
    }

    public String getTextRight() {
        // Returns whatever the value view holds, so before any setTextRight it is the layout's
        // hint text, not an empty string.
        return rightText.getText().toString();
    }

    public void setTextRight(String text) {
        rightText.setText(text);
    }

    public void setTextRightColor(int color) {
        rightText.setTextColor(color);
    }

    public void setLeftRightTextAndColor(String left, String right, int leftColor, int rightColor) {
        leftText.setText(left);
        rightText.setText(right);
        // Sets both texts and both colours in one call, which replaces the grey default of the
        // value.
        leftText.setTextColor(leftColor);
        rightText.setTextColor(rightColor);
    }
}
