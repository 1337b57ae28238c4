/*
 * Scrolling is held as totalScrollY, a pixel offset from initPosition. Drags change it on the UI
 * thread. Fling and settle tasks change it on a shared background executor, and they reach the UI
 * thread only through handler messages: MSG_INVALIDATE to redraw, MSG_SCROLL_END to start
 * settling, and MSG_SELECTED to report. Only one task runs per wheel at a time, because every new
 * one is started after cancelFuture.
 */
package com.common.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A vertical picker wheel of text items. The row in the middle is the selected one. A drag
 * scrolls the wheel, a fling keeps it turning (InertiaTimerTask), and when it stops it settles on
 * the nearest row and tells the OnItemSelectedListener if the selection changed
 * (OnItemSelectedRunnable). setItems does not call the listener.
 */
public class WheelView extends View {

    /**
     * The handler below reads these message codes, and the background tasks send them.
     */
    static final int MSG_INVALIDATE = 1000;
    static final int MSG_SCROLL_END = 2000;
    static final int MSG_SELECTED = 3000;
    private static final int VISIBLE_ITEMS = 5;

    /**
     * One daemon thread is shared by every WheelView, so tasks from different wheels take turns.
     * Being a daemon, it does not keep the process alive.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "WheelView");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * The list may be reassigned by setItems. Rows are looked up by index in it, both to draw and
     * to report the selection.
     */
    List<String> items = new ArrayList<>();
    /**
     * The row that is selected when totalScrollY is 0.
     */
    int initPosition;
    /**
     * Scroll distance in pixels from initPosition; positive moves towards later rows.
     */
    volatile int totalScrollY;
    /**
     * This is the height of one row in pixels. totalScrollY divided by it gives a scroll in rows.
     */
    float itemHeightOuter;
    boolean isLoop;
    OnItemSelectedListener onItemSelectedListener;

    /**
     * The handler is bound to the main looper, so the background tasks can ask for a redraw or a
     * report without touching the view off the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SCROLL_END:
                    smoothScroll();
                    break;
                case MSG_SELECTED:
                    // The report runs only when a listener is set. View.post puts it after the
                    // current message, still on the UI thread.
                    if (onItemSelectedListener != null) {
                        post(selectedRunnable);
                    }
                    break;
            }
        }
    };

    /**
     * The selection report goes through this runnable. setItems sets its oldIndex to the new
     * position.
     */
    private final OnItemSelectedRunnable selectedRunnable = new OnItemSelectedRunnable(this);
    private final GestureDetector flingDetector;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * The running fling or settle task, if any. It is volatile because the executor thread cancels
     * and replaces it as well as the UI thread.
     */
    private volatile ScheduledFuture<?> mFuture;
    /**
     * The last raw touch Y. It keeps the sub-pixel part that integer move steps drop.
     */
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 17sp converted to pixels. At density 2 this is 34 px for both paints.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#AAAAAA"));
        centerTextPaint.setTextSize(textSize);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setColor(Color.parseColor("#333333"));
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        // Each row is 2.4 text heights. At 34 px text, a row is 81.6 px.
        itemHeightOuter = textSize * 2.4f;
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling replaces any settle or fling that is still running before it starts its
                // own inertia task, every 5 ms.
                cancelFuture();
                mFuture = EXECUTOR.scheduleWithFixedDelay(new InertiaTimerTask(WheelView.this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    /**
     * Shows the items with the one at position selected. The list is kept, not copied.
     */
    public void setItems(List<String> items, int position) {
        // The old task is stopped first, so it cannot keep moving the new list's scroll offset.
        cancelFuture();
        this.items = items;
        initPosition = position;
        totalScrollY = 0;
        // oldIndex is set to the new position.
        selectedRunnable.oldIndex = position;
        invalidate();
    }

    public List<String> getItems() {
        return items;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * @return the index of the middle row, or -1 when there are no items
     */
    public int getSelectedPosition() {
        int size = items.size();
        if (size == 0) {
            return -1;
        }
        // Math.round snaps to the nearest row. For example, with initPosition 1, totalScrollY -130
        // and a 40 px row, round(-3.25) is -3, so the index is -2.
        int index = initPosition + Math.round(totalScrollY / itemHeightOuter);
        if (isLoop) {
            // The double modulo wraps negative indexes. With 5 items, -2 becomes 3. Without
            // looping, -2 clamps to 0.
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    /**
     * @return the text of the middle row, or null when there are no items
     */
    public String getSelectedItem() {
        int position = getSelectedPosition();
        return position < 0 ? null : items.get(position);
    }

    void cancelFuture() {
        // mFuture is read once into a local, so another thread clearing it between the check and
        // the cancel cannot cause a NullPointerException.
        ScheduledFuture<?> future = mFuture;
        if (future != null) {
            future.cancel(true);
            mFuture = null;
        }
    }

    /**
     * Turns the wheel the short way to the nearest row, then reports the selection.
     */
    void smoothScroll() {
        cancelFuture();
        float h = itemHeightOuter;
        // The offset into the current row is always in [0, h), even for a negative scroll. With h
        // = 40, 55 gives 15 and -10 gives 30.
        int offset = (int) (((totalScrollY % h) + h) % h);
        // The wheel moves to whichever row boundary is nearer. An offset of 15 goes back 15 px. An
        // offset of 30 goes forward 10 px. At exactly h/2 it goes back.
        int distance = offset > h / 2 ? (int) (h - offset) : -offset;
        // Settling steps every 10 ms on the shared executor, in place of any task that was
        // running.
        mFuture = EXECUTOR.scheduleWithFixedDelay(new SettleTask(distance), 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * This task runs on the executor thread. Each run moves the wheel part of the way, and a run
     * that finds nothing left stops the task and asks for the selection report.
     */
    private final class SettleTask implements Runnable {
        private int remaining;

        SettleTask(int distance) {
            remaining = distance;
        }

        @Override
        public void run() {
            if (remaining == 0) {
                cancelFuture();
                handler.sendEmptyMessage(MSG_SELECTED);
                return;
            }
            // Each step is 20% of what is left, truncated, with at least 1 px in the right
            // direction. For 15 px that gives steps of 3, 2, 2, 1, and so on, down to 0.
            int step = (int) (remaining * 0.2f);
            if (step == 0) {
                step = remaining < 0 ? -1 : 1;
            }
            totalScrollY += step;
            remaining -= step;
            // totalScrollY is changed here off the UI thread. Only the redraw request goes through
            // the handler.
            handler.sendEmptyMessage(MSG_INVALIDATE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wheel asks for five rows of height. resolveSize still gives way to an exact or
        // smaller size from the parent.
        int height = (int) (itemHeightOuter * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = items.size();
        float h = itemHeightOuter;
        float centerY = getHeight() / 2f;
        if (size > 0) {
            // This is the fractional row that sits at the centre. For example, initPosition 2
            // scrolled 1.4 rows gives 3.4.
            float scrollPosition = initPosition + totalScrollY / h;
            // The loop starts one row above the two visible rows over the centre and runs eight
            // rows in all, so rows that are partly shown at the edges are drawn while scrolling.
            // At 3.4 it draws rows 0 through 7.
            int first = (int) Math.floor(scrollPosition) - VISIBLE_ITEMS / 2 - 1;
            for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
                if (!isLoop && (i < 0 || i >= size)) {
                    continue;
                }
                int index = ((i % size) + size) % size;
                float rowCenter = centerY + (i - scrollPosition) * h;
                // Only the row within half a row of the centre gets the dark paint. At 3.4 that is
                // row 3, which is 0.4 rows away.
                Paint paint = Math.abs(i - scrollPosition) < 0.5f ? centerTextPaint : textPaint;
                // ascent is negative, so subtracting the average of descent and ascent centres the
                // glyphs vertically on the row centre.
                float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2;
                canvas.drawText(items.get(index), getWidth() / 2f, baseline, paint);
            }
        }
        // These two lines mark the top and bottom of the centre row. They are drawn even when the
        // list is empty.
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector treats this event as a fling, the switch below is skipped, so
        // smoothScroll is not called from this method for it.
        if (flingDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or settle that is running, and the parent is told
                // not to take over the drag.
                cancelFuture();
                lastY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy, which scrolls towards later rows.
                int dy = (int) (lastY - event.getRawY());
                // Only the whole pixels used are taken off lastY, so the fraction carries into the
                // next move.
                lastY -= dy;
                int scrollY = totalScrollY + dy;
                if (!isLoop && !items.isEmpty()) {
                    // Without looping, the scroll is clamped so the first or the last row at most
                    // reaches the centre. With initPosition 2 and 40 px rows, the top is -80.
                    int top = (int) (-initPosition * itemHeightOuter);
                    int bottom = (int) ((items.size() - 1 - initPosition) * itemHeightOuter);
                    scrollY = Math.max(top, Math.min(bottom, scrollY));
                }
                totalScrollY = scrollY;
                invalidate();
                break;
            default:
                // Up, cancel and any other action snap the wheel to the nearest row.
                smoothScroll();
                break;
        }
        return true;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String item);
    }
}
