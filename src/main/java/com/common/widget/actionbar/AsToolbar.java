package com.common.widget.actionbar;

import android.content.res.Resources;
import android.os.Build;
import android.view.ViewGroup;

/**
 * Title: AsToolbar
 * <p>
 * Description: helpers for title bars drawn under a translucent status bar.
 */
public class AsToolbar {

    /**
     * Moves the content of a title bar below the status bar: the status bar height is added to
     * its top padding, and to its height when that height is fixed.
     */
    public static void paddingStatusBar(ViewGroup view) {
        // Before KitKat the status bar cannot be translucent, so nothing is added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Resources res = view.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the system has no such dimension.
        int statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative, so only a fixed height grows. Calling this
        // twice adds the height twice.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
    }
}
