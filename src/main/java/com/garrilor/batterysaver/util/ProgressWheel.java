package com.garrilor.batterysaver.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge: a full rim circle and, over it, a bar arc of {@code progress} degrees drawn
 * clockwise from the top.
 */
public class ProgressWheel extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress = 0;
    private int barWidth = 12;
    private int rimWidth = 12;
    private int padding = 4;
    private int startAngle = -90;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(Color.parseColor("#2196F3"));
        rimPaint.setColor(Color.parseColor("#BBDEFB"));
    }

    /** Sets the bar arc, in degrees out of 360. */
    public void setProgress(int degrees) {
        progress = degrees;
        invalidate();
    }

    public void resetProgress() {
        setProgress(0);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setRimColor(int color) {
        rimPaint.setColor(color);
        invalidate();
    }

    /**
     * Sets the bar width, the rim width, the padding around the circle (all in pixels) and the
     * angle the bar starts from. Widths of 0 draw nothing.
     */
    public void setValues(int barWidth, int rimWidth, int padding, int startAngle) {
        this.barWidth = barWidth;
        this.rimWidth = rimWidth;
        this.padding = padding;
        this.startAngle = startAngle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = padding + Math.max(barWidth, rimWidth) / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (rimWidth > 0) {
            rimPaint.setStrokeWidth(rimWidth);
            canvas.drawArc(bounds, 0, 360, false, rimPaint);
        }
        if (barWidth > 0) {
            barPaint.setStrokeWidth(barWidth);
            canvas.drawArc(bounds, startAngle, progress, false, barPaint);
        }
    }
}
