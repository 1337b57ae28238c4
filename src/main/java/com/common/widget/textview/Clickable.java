package com.common.widget.textview;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable text span that hands the click to a View.OnClickListener; the TextView needs a
 * LinkMovementMethod for the span to receive taps.
 */
public class Clickable extends ClickableSpan {

    private final View.OnClickListener mListener;

    public Clickable(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the tap fails here, not when the span is built.
        mListener.onClick(widget);
    }
}
