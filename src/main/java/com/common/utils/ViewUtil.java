package com.common.utils;

import android.animation.LayoutTransition;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class ViewUtil {

    /** The default add/remove animations of a container; a new one for each container. */
    public static LayoutTransition getLayoutTransition() {
        return new LayoutTransition();
    }

    /** A rounded rectangle of one colour. */
    public static Drawable cornerDrawable(int bgColor, float radius) {
        GradientDrawable bg = new GradientDrawable();
        // radius is in pixels.
        bg.setCornerRadius(radius);
        bg.setColor(bgColor);
        return bg;
    }

    /** A button background: bgColor, pressColor while pressed, both with the corner radius (position -2: all corners). */
    public static StateListDrawable btnSelector(float radius, int bgColor, int pressColor, int postion) {
        StateListDrawable bg = new StateListDrawable();
        // The pressed state is added first because the list uses the first state that matches. The
        // empty set matches everything, so it must come last.
        bg.addState(new int[]{android.R.attr.state_pressed}, cornerDrawable(pressColor, radius));
        bg.addState(new int[]{}, cornerDrawable(bgColor, radius));
        return bg;
    }
}
