/*
 * Shows a clear icon at the right end of an EditText only while the field has focus and text, and
 * empties the field when a lift lands on that icon. The icon is taken from the XML right drawable
 * or a system fallback, sized once to the text size, and swapped in and out by updateClearIcon on
 * every text and focus change. The same TextWatcher forwards each change to the optional
 * OnTextAfterChangeListener after the icon is updated.
 */
package com.quanoto.bbzf.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its right end, shown while it has focus and text; a tap on the
 * icon empties the field. Changes of the text are passed on to an OnTextAfterChangeListener.
 */
public class CleanableEditText extends EditText {

    private Drawable clearDrawable;
    private OnTextAfterChangeListener onTextAfterChangeListener;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable set in XML; it becomes the clear icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) getTextSize();
        // setCompoundDrawables draws with the bounds already set, so the icon needs a square the
        // size of the text to show at all.
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
                // Also runs for the empty text set by a tap on the icon, so the listener hears the
                // clearing.
                if (onTextAfterChangeListener != null) {
                    onTextAfterChangeListener.afterTextChanged(s);
                }
            }
        });
        // Sets the starting icon state, hidden unless the field already has focus and text.
        updateClearIcon();
    }

    public void setOnTextAfterChangeListener(OnTextAfterChangeListener onTextAfterChangeListener) {
        this.onTextAfterChangeListener = onTextAfterChangeListener;
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = hasFocus() && length() > 0 ? clearDrawable : null;
        // Keeps the left, top and bottom drawables and only replaces the right one.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Counts only when the icon is showing and the lift falls within the icon's width plus
        // right padding: width 600, padding 20, icon 40 means x at or beyond 540.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Triggers the TextWatcher, which hides the icon and tells the listener.
            setText("");
            // Consuming the lift keeps the tap from reaching the EditText's own handling.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnTextAfterChangeListener {
        void afterTextChanged(Editable s);
    }
}
