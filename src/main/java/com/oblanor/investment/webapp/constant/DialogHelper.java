package com.oblanor.investment.webapp.constant;

import android.app.Activity;

import com.oblanor.investment.widget.AlertDialog;

/**
 * 提示框
 */
public class DialogHelper {

    /**
     * Shows the message in the app's dialog, titled "提示", closed by its 确定 button.
     */
    public static void showMessageDialog(Activity activity, String message) {
        new AlertDialog(activity).builder()
                .setTitle("提示")
                .setMsg(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
