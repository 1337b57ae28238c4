/*
 * A repeating main-thread Runnable lowers progress by 5 every 150 ms (100/20 and 3000/20), redraws
 * the ring and tells the listener. start resets progress to 100 and schedules the first step, so
 * the twenty steps take about three seconds. onDraw sweeps the arc clockwise from the top by 360 ×
 * progress / 100 degrees.
 */
package com.quanoto.bbzf.ui.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The splash screen's skip button: a ring that empties over the countdown. Once started, the
 * listener hears the progress left (100 down to 0) at each step; stop() ends the countdown.
 */
public class CountDownProgressView extends TextView {

    private static final long DURATION = 3000;
    private static final int STEPS = 20;

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressListener progressListener;
    private int progress = 100;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // The step is the integer 100/20 = 5, and Math.max keeps progress from going below 0.
            // After 20 runs it reaches 0.
            progress = Math.max(0, progress - 100 / STEPS);
            invalidate();
            // At 0 no further step is posted, so the listener hears 0 exactly once per start.
            if (progress > 0) {
                handler.postDelayed(this, DURATION / STEPS);
            }
            if (progressListener != null) {
                progressListener.onProgress(progress);
            }
        }
    };

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4);
        ringPaint.setColor(Color.parseColor("#FF8A00"));
    }

    public void setProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /** Starts the countdown again from full. */
    public void start() {
        // Any pending step is removed first, so calling start twice does not run two countdowns at
        // double speed.
        handler.removeCallbacks(step);
        progress = 100;
        invalidate();
        handler.postDelayed(step, DURATION / STEPS);
    }

    public void stop() {
        handler.removeCallbacks(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending step keeps it from running, or calling the listener, after the view
        // leaves the window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by the stroke width so the stroke is not clipped at the edges. On a
        // 100×100 view the oval runs from 4 to 96.
        float inset = ringPaint.getStrokeWidth();
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // At progress 50 the sweep is 180 degrees, starting at -90, the top. super.onDraw then
        // draws the text over the ring.
        canvas.drawArc(ring, -90, 360 * progress / 100f, false, ringPaint);
        super.onDraw(canvas);
    }
}
