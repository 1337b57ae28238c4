package com.common.utils;

import android.animation.LayoutTransition;

public class ViewUtil {

    /** The default add/remove animations of a container; a new one for each container. */
    public static LayoutTransition getLayoutTransition() {
        return new LayoutTransition();
    }
}
