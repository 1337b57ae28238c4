/*
 * Draws a grey track with an orange segment between two white thumbs and maps positions to whole
 * values through valueToX and xToValue, which share the same usable width inside one thumb radius
 * at each end. A press chooses the thumb nearer the finger in pressedThumb, and moveThumb then
 * follows the drag, keeping min at or below max, redrawing and notifying only when a value really
 * changes. The setters clamp against the current opposite thumb, so the order of calls matters.
 */
package com.quanoto.bbzf.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quanoto.bbzf.R;

/**
 * A slider with two thumbs that pick a range of whole numbers between absoluteMinValue and
 * absoluteMaxValue (layout attributes, 0 and 100 by default). Dragging the thumb nearer the touch
 * moves it; the thumbs cannot pass each other. The listener hears every change made by a drag,
 * not changes made through the setters.
 */
public class RangeSeekBar extends View {

    /**
     * Values of pressedThumb: which thumb the current drag moves, NONE between drags.
     */
    private static final int NONE = 0;
    private static final int MIN_THUMB = 1;
    private static final int MAX_THUMB = 2;

    private final int absoluteMinValue;
    private final int absoluteMaxValue;
    private int selectedMinValue;
    private int selectedMaxValue;
    private int pressedThumb = NONE;
    private final float thumbRadius;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeSeekBarChangeListener<Integer> listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        absoluteMinValue = a.getInt(R.styleable.RangeSeekBar_absoluteMinValue, 0);
        // Forces the range to span at least one, so valueToX never divides by zero: min 50 with a
        // max attribute of 30 gives max 51.
        absoluteMaxValue = Math.max(absoluteMinValue + 1, a.getInt(R.styleable.RangeSeekBar_absoluteMaxValue, 100));
        a.recycle();
        selectedMinValue = absoluteMinValue;
        // The selection starts covering the whole range.
        selectedMaxValue = absoluteMaxValue;
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.parseColor("#FA641E"));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, Color.GRAY);
    }

    public void setSelectedMinValue(Integer value) {
        // Clamps between absoluteMinValue and the current max thumb. Widening 20–40 to 50–70 by
        // setting min first gives min 40, so set the max first when moving up.
        selectedMinValue = Math.max(absoluteMinValue, Math.min(selectedMaxValue, value));
        invalidate();
    }

    public void setSelectedMaxValue(Integer value) {
        // Clamps between the current min thumb and absoluteMaxValue.
        selectedMaxValue = Math.min(absoluteMaxValue, Math.max(selectedMinValue, value));
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<Integer> listener) {
        this.listener = listener;
    }

    private float valueToX(int value) {
        float usable = getWidth() - 2 * thumbRadius;
        // Width 224 with radius 12 gives usable 200; value 25 of 0–100 lands at 12 + 50 = 62.
        return thumbRadius + usable * (value - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue);
    }

    private int xToValue(float x) {
        float usable = getWidth() - 2 * thumbRadius;
        // Before layout the usable width can be zero or less; the fraction is then 0 instead of a
        // division by zero.
        float fraction = usable <= 0 ? 0 : (x - thumbRadius) / usable;
        fraction = Math.max(0, Math.min(1, fraction));
        // Rounds to the nearest whole value: x 62 in the example above gives fraction 0.25 and
        // value 25.
        return absoluteMinValue + Math.round(fraction * (absoluteMaxValue - absoluteMinValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three thumb radii plus vertical padding; at density 2 the radius is 24, so 72 px before
        // padding.
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + thumbRadius);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float minX = valueToX(selectedMinValue);
        float maxX = valueToX(selectedMaxValue);
        // The grey track spans the whole usable width, then the orange segment covers the
        // selection.
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, linePaint);
        canvas.drawLine(minX, y, maxX, y, rangePaint);
        // Thumbs are drawn at 0.8 of the radius, smaller than the margin kept at each end.
        canvas.drawCircle(minX, y, thumbRadius * 0.8f, thumbPaint);
        canvas.drawCircle(maxX, y, thumbRadius * 0.8f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false while disabled leaves the touch for other views.
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - valueToX(selectedMinValue));
                float toMax = Math.abs(x - valueToX(selectedMaxValue));
                // On one spot, the thumb on the side of the touch takes it.
                boolean minNearer = toMin < toMax || (toMin == toMax && x < valueToX(selectedMinValue));
                pressedThumb = minNearer ? MIN_THUMB : MAX_THUMB;
                if (getParent() != null) {
                    // Stops a parent such as a scroll view from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The chosen thumb jumps to the press point at once.
                moveThumb(x);
                break;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                break;
            default:
                // Any other action, including lift and cancel, ends the drag; later moves change
                // nothing until the next press.
                pressedThumb = NONE;
                break;
        }
        // Consuming the press is what brings the later move events here.
        return true;
    }

    private void moveThumb(float x) {
        int value = xToValue(x);
        if (pressedThumb == MIN_THUMB) {
            // The min thumb may meet the max thumb but not pass it.
            value = Math.min(value, selectedMaxValue);
            if (value == selectedMinValue) {
                // No redraw or callback when the rounded value did not change.
                return;
            }
            selectedMinValue = value;
        } else if (pressedThumb == MAX_THUMB) {
            value = Math.max(value, selectedMinValue);
            if (value == selectedMaxValue) {
                return;
            }
            selectedMaxValue = value;
        } else {
            // No thumb pressed: nothing moves.
            return;
        }
        invalidate();
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, selectedMinValue, selectedMaxValue);
        }
    }

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, T minValue, T maxValue);
    }
}
