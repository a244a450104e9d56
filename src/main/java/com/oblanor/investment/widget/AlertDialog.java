/*
 * Builds a rounded white dialog entirely in code, which callers fill through chained setters
 * before showing it. builder() creates every view and the Dialog, and each setter writes straight
 * into those views. The two button flags carry the setters' choices into show(), and only show()
 * adds the chosen buttons to the bar. Both buttons share one click path that runs the caller's
 * listener and then dismisses the dialog.
 */
package com.oblanor.investment.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's confirm dialog: optional title, a message and up to two buttons, built in code.
 * Use it as new AlertDialog(context).builder().setMsg(..).setNegativeButton(..)
 * .setPositiveButton(..).show(). A button click runs its listener, then closes the dialog.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView titleText;
    private TextView msgText;
    private LinearLayout buttonBar;
    private TextView negativeButton;
    private TextView positiveButton;
    /**
     * Set only by the button setters and never cleared, so show() reads them to decide which
     * buttons to place, and a button set once stays in the bar for later show() calls.
     */
    private boolean showNegative;
    private boolean showPositive;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog's views; call it before any setter.
     */
    public AlertDialog builder() {
        // dp() truncates toward zero, so at density 2.75 this 20dp padding becomes 55px and the
        // 8dp radius becomes 22px.
        int padding = dp(20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setGravity(Gravity.CENTER);
        titleText.setPadding(padding, padding, padding, 0);
        // Hidden until setTitle, so a dialog without a title starts straight with the message and
        // has no empty title padding.
        titleText.setVisibility(View.GONE);
        root.addView(titleText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        msgText = new TextView(context);
        msgText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        msgText.setTextColor(Color.parseColor("#333333"));
        msgText.setGravity(Gravity.CENTER);
        msgText.setPadding(padding, padding, padding, padding);
        root.addView(msgText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Fixed 45dp high bar that stays empty until show() fills it.
        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttonBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));

        // Both buttons are created now but attached only in show(), so the setters can style and
        // bind them in any order.
        negativeButton = createButton(Color.parseColor("#999999"));
        positiveButton = createButton(Color.parseColor("#2D7BF4"));

        dialog = new Dialog(context);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Width is 80% of the screen in pixels, e.g. 864px on a 1080px wide screen, and the height
        // follows the content.
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A transparent window background leaves only the white rounded root visible, without the
        // default box behind its corners.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public AlertDialog setTitle(String title) {
        // An empty or null title falls back to the fixed default text, and the title row is made
        // visible either way.
        titleText.setText(TextUtils.isEmpty(title) ? "提示" : title);
        titleText.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        msgText.setText(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        // Governs the back key and outside touches only, because button clicks always dismiss
        // through bindButton.
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        // The flag is set first so show() places this button, and empty or null text falls back to
        // the default label.
        showNegative = true;
        bindButton(negativeButton, TextUtils.isEmpty(text) ? "取消" : text, listener);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPositive = true;
        bindButton(positiveButton, TextUtils.isEmpty(text) ? "确定" : text, listener);
        return this;
    }

    /**
     * Lays out the buttons that were set, negative on the left, and shows the dialog. With no
     * button set, a single "确定" closes it.
     */
    public void show() {
        // Clearing the bar first keeps a repeated show() from adding the same button views again,
        // which Android refuses for a view that already has a parent.
        buttonBar.removeAllViews();
        if (!showNegative && !showPositive) {
            // This call also sets showPositive, so the checks below place it as the only button.
            setPositiveButton("确定", null);
        }
        if (showNegative) {
            // Width 0 with weight 1 means one button fills the bar and two buttons split it
            // equally around the 1px divider.
            buttonBar.addView(negativeButton, new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        if (showNegative && showPositive) {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            buttonBar.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (showPositive) {
            buttonBar.addView(positiveButton, new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        dialog.show();
    }

    private TextView createButton(int textColor) {
        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(textColor);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private void bindButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first and the dialog closes afterwards. A null
                // listener only closes it.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    private int dp(float value) {
        // Converts dp to pixels with the screen density and truncates the result, e.g. 45dp at
        // density 3 gives 135.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
