/*
 * Rotates a list of strings through a TextSwitcher that is its own view factory. A runnable on a
 * main-looper handler moves currentIndex one step round the list and hands that string to setText,
 * which plays the slide animations. The runnable then posts itself again after stillTime, so a
 * switch happens every stillTime, with the animation counted inside it. startAutoScroll and
 * stopAutoScroll start and cancel that chain, and setTextList swaps the lines and restarts the
 * chain when it is running. The style fields are read whenever a line view is made or restyled.
 */
package com.oblanor.investment.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * One-line vertical marquee. Each line stays for the still time, then scrolls up out of view while
 * the next one scrolls in from below; after the last line it starts again at the first.
 */
public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final ArrayList<String> textList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float textSize = 14;
    private int padding = 10;
    private int textColor = 0xFF000000;
    private long stillTime = 3000;
    /**
     * Starts at -1 so the first run steps to (-1 + 1) % size = 0, the first line.
     */
    private int currentIndex = -1;
    private boolean scrolling;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // With no lines the text is left alone, but the runnable still reposts itself, so it
            // keeps ticking until lines arrive or it is stopped.
            if (!textList.isEmpty()) {
                // Wraps round: with 3 lines the index goes 0, 1, 2, 0.
                currentIndex = (currentIndex + 1) % textList.size();
                setText(textList.get(currentIndex));
            }
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory makes the switcher's two line views at once through makeView, so they take
        // the style fields' defaults; setText(float, int, int) restyles them later.
        setFactory(this);
        setAnimTime(500);
    }

    /**
     * Styles the lines.
     *
     * @param textSize text size in sp
     * @param padding  padding on every side, in px
     * @param textColor text colour
     */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            styleLine((TextView) getChildAt(i));
        }
    }

    /**
     * How long each line stays still, in ms.
     */
    public void setTextStillTime(long time) {
        stillTime = time;
    }

    /**
     * How long a line takes to scroll in or out, in ms.
     */
    public void setAnimTime(long animDuration) {
        // Offsets are fractions of the view's own height: the incoming line moves from 1 (just
        // below) to 0, and the outgoing one from 0 to -1 (just above).
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Replaces the lines. While scrolling, the first new line shows at once.
     */
    public void setTextList(ArrayList<String> list) {
        textList.clear();
        textList.addAll(list);
        currentIndex = -1;
        if (scrolling) {
            // Removing before posting keeps a single chain; two chains would switch lines twice as
            // often.
            handler.removeCallbacks(scrollRunnable);
            handler.post(scrollRunnable);
        }
    }

    public void startAutoScroll() {
        scrolling = true;
        handler.removeCallbacks(scrollRunnable);
        handler.post(scrollRunnable);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    public View makeView() {
        TextView line = new TextView(getContext());
        line.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        line.setMaxLines(1);
        line.setEllipsize(TextUtils.TruncateAt.END);
        styleLine(line);
        return line;
    }

    private void styleLine(TextView line) {
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        line.setPadding(padding, padding, padding, padding);
        line.setTextColor(textColor);
    }
}
