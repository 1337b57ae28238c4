/*
 * Resolves colours and dimensions through the application context rather than through a screen's
 * context.
 */
package com.common.utils;

import android.support.v4.content.ContextCompat;

public class ResourceUtil {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(ToolsUtil.getApplicationContext(), colorRes);
    }

    public static int getDimensionPixelOffset(int dimenRes) {
        return ToolsUtil.getApplicationContext().getResources().getDimensionPixelOffset(dimenRes);
    }
}
