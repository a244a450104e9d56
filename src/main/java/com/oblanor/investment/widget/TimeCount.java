/*
 * Counts down on a text view in whole seconds: the constructor saves the view's current text, each
 * tick disables the view and writes the seconds left, and the finish writes the saved text back
 * and enables it again. Nothing runs until start() is called.
 */
package com.oblanor.investment.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get code" view. While it runs the view is disabled and shows the seconds left,
 * e.g. "59秒后重新获取"; at the end the view gets its old text back and is enabled again.
 */
public class TimeCount extends CountDownTimer {
    private final TextView textView;
    private final CharSequence originalText;

    /**
     * @param seconds  length of the countdown in seconds, e.g. 60
     * @param textView the view that shows the countdown
     */
    public TimeCount(long seconds, TextView textView) {
        super(seconds * 1000, 1000);
        this.textView = textView;
        // Saved at construction, so any text set between here and the finish is replaced by this
        // one.
        this.originalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Ticks land a few ms early or late, so rounding keeps 59000±ms at 59.
        textView.setText(Math.round(millisUntilFinished / 1000.0) + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText(originalText);
        textView.setEnabled(true);
    }
}
