/*
 * Builds the loading dialog's whole layout in code, with no layout resource. The constructor is
 * private, so instance is the only way to get one, and each call makes a new dialog.
 */
package com.oblanor.investment.widget.loadding;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog: a spinner over "加载中...", on a dark panel.
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Context context) {
        super(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        // 20 dp of padding in pixels, truncated.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding, padding, padding);
        panel.setBackgroundColor(0xCC000000);
        panel.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        panel.addView(text);
        setContentView(panel);
        if (getWindow() != null) {
            // Clears the window's own background so only the translucent panel shows, not the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static CustomDialog instance(Context context) {
        return new CustomDialog(context);
    }
}
