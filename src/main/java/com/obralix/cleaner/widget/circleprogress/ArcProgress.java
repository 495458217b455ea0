/*
 * setProgress and setClockwiseDirection store their value and invalidate. onDraw fits a square
 * inside the padding, draws the dim full track, then the bright arc for the progress from the
 * chosen end, then the percentage text centred in the square.
 */
package com.obralix.cleaner.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A 270 degree arc, open at the bottom, that fills with a progress from 0 to 100 and shows the
 * number in its middle. Clockwise (1) fills from the lower left end, counter-clockwise (-1) from
 * the lower right end.
 */
public class ArcProgress extends View {

    private static final int MAX = 100;
    /**
     * Canvas angles run clockwise from three o'clock: 135 is the lower left, 135 + 270 = 405 is
     * the lower right, leaving a 90 degree gap at the bottom.
     */
    private static final float ARC_ANGLE = 270f;
    private static final float START_ANGLE = 135f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * 6 dp, for example 18 px at a density of 3.
     */
    private final float strokeWidth;

    private int progress;
    private int direction = 1;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.WHITE);
        // 60 of 255, so the unfilled track shows faintly behind the progress arc.
        trackPaint.setAlpha(60);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /**
     * 1 fills the arc clockwise, -1 counter-clockwise.
     */
    public void setClockwiseDirection(int direction) {
        // Any negative value becomes -1, zero or any positive value becomes 1.
        this.direction = direction < 0 ? -1 : 1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is subtracted so that the half stroke on each side stays inside: a 300 by 200
        // content area with an 18 px stroke gives a diameter of 182.
        float diameter = Math.min(width, height) - strokeWidth;
        // Draws nothing when the view is too small for the stroke.
        if (diameter <= 0) return;
        float left = getPaddingLeft() + (width - diameter) / 2;
        float top = getPaddingTop() + (height - diameter) / 2;
        arcBounds.set(left, top, left + diameter, top + diameter);

        canvas.drawArc(arcBounds, START_ANGLE, ARC_ANGLE, false, trackPaint);
        // Progress 50 gives a sweep of 135 degrees.
        float sweep = ARC_ANGLE * progress / MAX;
        if (direction > 0) {
            canvas.drawArc(arcBounds, START_ANGLE, sweep, false, progressPaint);
        } else {
            // Starts at the lower right end and the negative sweep draws counter-clockwise toward
            // the lower left.
            canvas.drawArc(arcBounds, START_ANGLE + ARC_ANGLE, -sweep, false, progressPaint);
        }

        // The text scales with the arc: a quarter of the diameter.
        textPaint.setTextSize(diameter / 4);
        // Ascent is negative and descent positive, so subtracting half their sum puts the text's
        // vertical middle at the arc's centre.
        float textY = arcBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", arcBounds.centerX(), textY, textPaint);
    }
}
