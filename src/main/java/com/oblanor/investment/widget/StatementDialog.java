/*
 * Builds a fixed notice dialog entirely in its constructor: a bold title, a body text, a rule and
 * one full-width button that dismisses it. Nothing can be configured after construction, so
 * callers only create and show it.
 */
package com.oblanor.investment.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Notice shown when a loan application starts: a short statement and a "我知道了" button that
 * closes it. The views are built in code.
 */
public class StatementDialog extends Dialog {

    public StatementDialog(Context context) {
        super(context);
        // Must run before setContentView, as window features require. It also removes the default
        // title bar, so only the rounded content shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dp() truncates, e.g. 20dp at density 2.75 gives 55px.
        int padding = dp(20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The rounded corners come from this background, and the transparent window set below lets
        // them show.
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText("声明");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, padding, padding, 0);
        root.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView message = new TextView(context);
        message.setText("借款前请仔细阅读相关协议，如实填写个人信息。放款前不收取任何费用，"
                + "请勿向任何人转账，谨防诈骗。");
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setTextColor(Color.parseColor("#666666"));
        // Adds 4dp between lines on top of the normal spacing, while the multiplier 1 keeps the
        // font's own line height.
        message.setLineSpacing(dp(4), 1f);
        // A 15dp top keeps the body close under the title, whose own bottom padding is 0.
        message.setPadding(padding, dp(15), padding, padding);
        root.addView(message, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The rule's height is 1 raw pixel, not dp.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView confirm = new TextView(context);
        confirm.setText("我知道了");
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirm.setTextColor(Color.parseColor("#2D7BF4"));
        confirm.setGravity(Gravity.CENTER);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog, and no result is passed back to the caller.
                dismiss();
            }
        });
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));

        // 80% of the screen width in pixels, e.g. 864px on a 1080px screen, with the height
        // following the text.
        setContentView(root, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A transparent window removes the default box that would otherwise show behind the
        // rounded corners.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
