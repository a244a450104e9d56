/*
 * Draws five fixed-size stars side by side with a Path and two paints, colouring the first
 * countSelected of them; setCountSelected only stores the count and redraws. onMeasure asks for
 * the row's size plus padding. onDraw builds each star into one shared path and draws it before
 * building the next.
 */
package com.oblanor.investment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of 5 stars for a score. The first countSelected stars are orange, the rest grey; it only
 * shows a score and takes no touches.
 */
public class XLHRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float starSize;
    private final float starSpace;
    private int countSelected;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Stars are 12 dp with 3 dp gaps, turned into pixels; at density 2 that is 24 px and 6 px.
        starSize = 12 * density;
        starSpace = 3 * density;
        selectedPaint.setColor(Color.parseColor("#FF8A00"));
        normalPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    /**
     * Fills the first count stars. Values above 5 fill all of them.
     */
    public void setCountSelected(int countSelected) {
        this.countSelected = countSelected;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars and four gaps: at density 2 that is 5 × 24 + 4 × 6 = 144 px, plus left and
        // right padding. resolveSize then lets an exact or at-most spec override it.
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpace)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the row vertically in the space inside the padding; horizontally it always
        // starts at the left padding, whatever the width.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpace);
            buildStar(left + starSize / 2f, top + starSize / 2f, starSize / 2f);
            // A count of 0 or below leaves every star grey.
            canvas.drawPath(starPath, i < countSelected ? selectedPaint : normalPaint);
        }
    }

    /**
     * Five-pointed star around (cx, cy), first point straight up; the inner points sit at 0.4 of
     * the outer radius.
     */
    private void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            float r = i % 2 == 0 ? radius : radius * 0.4f;
            // Ten corners 36° apart, starting from -90°, which points straight up because the y
            // axis points down; even corners are outer and odd ones inner.
            double angle = Math.toRadians(-90 + i * 36);
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
