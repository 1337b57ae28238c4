/*
 * Lays out the letters in equal vertical slots, drawing the chosen one orange and the rest grey. A
 * press or drag maps the finger's y to a slot index, and only when that index changes does it
 * update chosen, show the letter in the optional overlay, notify the listener and redraw. Any
 * other action clears the choice and hides the overlay. setData replaces the letters and clears
 * the choice.
 */
package com.quanoto.bbzf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical bar of index letters beside a list. The letters share the bar's height evenly; a
 * touch or drag reports the letter under the finger once each time it changes, and shows it in
 * the overlay TextView until the finger lifts.
 */
public class SideLetterBar extends View {

    private List<String> letters = new ArrayList<>();
    /**
     * Index of the letter under the finger, or -1 when none is touched.
     */
    private int chosen = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setData(List<String> letters) {
        // The list is kept as given, not copied; an empty list draws nothing and ignores touches.
        this.letters = letters;
        chosen = -1;
        invalidate();
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = letters.size();
        if (size == 0) {
            return;
        }
        float slot = (float) getHeight() / size;
        for (int i = 0; i < size; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#FA641E") : Color.parseColor("#666666"));
            // Moves the baseline by half of ascent plus descent so the glyph is centred in its
            // slot.
            float baseline = slot * i + slot / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int size = letters.size();
        // With no letters or no height, touches are consumed but ignored, avoiding a division by
        // zero.
        if (size == 0 || getHeight() == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Height 260 with 26 letters and y 135 gives 135 / 260 × 26 = 13.5, cast to 13.
                // The clamp keeps drags above or below the bar on the first or last letter.
                int index = Math.max(0, Math.min(size - 1, (int) (event.getY() / getHeight() * size)));
                // Dragging within one slot reports the letter only once.
                if (index != chosen) {
                    chosen = index;
                    String letter = letters.get(index);
                    if (overlay != null) {
                        overlay.setText(letter);
                        overlay.setVisibility(VISIBLE);
                    }
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(letter);
                    }
                    invalidate();
                }
                break;
            default:
                // Lift, cancel and other actions end the touch.
                chosen = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                break;
        }
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
