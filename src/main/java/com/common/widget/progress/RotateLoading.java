/*
 * Shows a spinning loading indicator. start() and stop() flip the started flag and redraw. While
 * started, each onDraw paints two opposite arcs and schedules the next frame, so the view animates
 * itself until stopped.
 */
package com.common.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinner: two arcs turning while started, nothing drawn while stopped.
 */
public class RotateLoading extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean started;
    private int angle;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF8A00"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6);
    }

    public void start() {
        started = true;
        invalidate();
    }

    public void stop() {
        started = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started) {
            return;
        }
        // The stroke is centred on the oval's edge, so the bounds are inset by the stroke width to
        // keep the arcs inside the view.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 100, false, paint);
        canvas.drawArc(bounds, angle + 180, 100, false, paint);
        // Each frame turns the arcs 10 degrees, wrapping at 360, so one turn takes 36 frames.
        angle = (angle + 10) % 360;
        // The redraw in about 16 ms keeps the animation going. stop() ends it because the early
        // return above skips this call.
        postInvalidateDelayed(16);
    }
}
