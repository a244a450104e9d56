/*
 * Draws a progress arc and a thumb from one int progress, and turns touch positions back into
 * progress. setProgress, setMin, setMax and touches all go through updateProgress, which clamps
 * the value, notifies the listener and redraws. onSizeChanged fixes the arc's bounding square,
 * which both onDraw and the touch mapping use, so drawing and touch agree on centre and radius. A
 * touch reports start, then progress changes, then stop.
 */
package com.oblanor.investment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.oblanor.investment.R;

/**
 * Seek bar bent into a 270° arc open at the bottom. The arc runs clockwise from min at its lower
 * left end to max at its lower right end; touching or dragging moves the thumb to the touched
 * angle. Every progress change, from code or from touch, is reported to the listener.
 */
public class SeekArc extends View {
    /**
     * Canvas angles: 0° is 3 o'clock and angles grow clockwise, so 135° is the lower left.
     */
    private static final float START_ANGLE = 135;
    /**
     * Leaves a 90° gap centred on the bottom, from 45° to 135° in canvas angles.
     */
    private static final float SWEEP_ANGLE = 270;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * 10dp in pixels. The same amount is also kept free at the arc's edge so the thumb is not cut
     * off.
     */
    private final float thumbRadius;

    private int min = 0;
    private int max = 100;
    private int progress = 0;
    private OnSeekArcChangeListener listener;

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        // The filled part of the arc and the thumb ring share the theme's primary colour.
        int primary = ContextCompat.getColor(context, R.color.colorPrimary);

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor("#DDDDDD"));

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(primary);

        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.WHITE);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(3 * density);
        thumbStrokePaint.setColor(primary);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the progress, kept within min..max, and reports it with fromUser false.
     */
    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    /**
     * A progress below the new min moves up to it.
     */
    public void setMin(int min) {
        this.min = min;
        // updateProgress clamps with the new min already stored, so the value lands exactly on
        // min.
        if (progress < min) {
            updateProgress(min, false);
        }
        // Redraws even when progress is unchanged, since the filled fraction depends on min.
        // setMax does the same for max.
        invalidate();
    }

    /**
     * A progress above the new max moves down to it.
     */
    public void setMax(int max) {
        this.max = max;
        if (progress > max) {
            updateProgress(max, false);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float contentWidth = w - getPaddingLeft() - getPaddingRight();
        float contentHeight = h - getPaddingTop() - getPaddingBottom();
        // The thumb must fit inside the view at any point of the arc.
        float radius = Math.min(contentWidth, contentHeight) / 2f - thumbRadius - thumbStrokePaint.getStrokeWidth();
        // For example, a 200x200 view at density 2 with no padding gives radius 100 - 20 - 6 = 74,
        // centred at (100, 100).
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Progress maps linearly onto the 270° sweep. For example, 50 of 0..100 gives 135°, so the
        // thumb sits at 135 + 135 = 270°, straight up.
        float progressSweep = progressFraction() * SWEEP_ANGLE;
        // The grey full track is drawn first, then the coloured progress over it.
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        canvas.drawArc(arcRect, START_ANGLE, progressSweep, false, progressPaint);

        double thumbAngle = Math.toRadians(START_ANGLE + progressSweep);
        float radius = arcRect.width() / 2f;
        // Places the thumb centre on the arc's circle at the end angle. The canvas y axis points
        // down, so sine grows downward.
        float thumbX = (float) (arcRect.centerX() + radius * Math.cos(thumbAngle));
        float thumbY = (float) (arcRect.centerY() + radius * Math.sin(thumbAngle));
        // The white disc is drawn first, then the coloured ring over its edge.
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint);
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbStrokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    // Start is reported before the first progress change of the touch.
                    listener.onStartTrackingTouch(this);
                }
                updateOnTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                updateOnTouch(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        // Always true, so the view keeps receiving the move and up events of every gesture it
        // started.
        return true;
    }

    private void updateOnTouch(MotionEvent event) {
        setPressed(true);
        // atan2 on canvas coordinates, with y growing downward, gives the same clockwise angles as
        // drawArc, in -180..180.
        double angle = Math.toDegrees(Math.atan2(event.getY() - arcRect.centerY(),
                event.getX() - arcRect.centerX()));
        // Angle along the arc from its start, 0..360.
        double along = ((angle - START_ANGLE) % 360 + 360) % 360;
        // For example, a touch straight right of the centre is at 0°, so along = 225, inside the
        // sweep. A touch at 100° gives along = 325, which falls in the gap.
        if (along > SWEEP_ANGLE) {
            // A touch in the open gap goes to the nearer end.
            along = along > SWEEP_ANGLE + (360 - SWEEP_ANGLE) / 2 ? 0 : SWEEP_ANGLE;
        }
        // For example, along 225 with a range of 0..100 gives round(83.3) = 83.
        int touched = min + (int) Math.round(along / SWEEP_ANGLE * (max - min));
        updateProgress(touched, true);
    }

    private void updateProgress(int value, boolean fromUser) {
        // The value is clamped before it is stored, e.g. 150 with max 100 stores 100. The listener
        // is told even when the value did not change.
        progress = Math.max(min, Math.min(max, value));
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
        invalidate();
    }

    private float progressFraction() {
        // When max is not above min the fraction is 0, which avoids a division by zero and draws
        // an empty arc at the start.
        return max > min ? (float) (progress - min) / (max - min) : 0;
    }

    /**
     * Told about touches on the arc and about every progress change.
     */
    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }
}
