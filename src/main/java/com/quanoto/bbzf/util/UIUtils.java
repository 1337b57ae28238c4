/*
 * Small helpers for views: dp to pixel conversion, a layout inflater, a fixed date pattern and an
 * inclusive date range test.
 */
package com.quanoto.bbzf.util;

import android.content.Context;
import android.view.LayoutInflater;

import com.quanoto.bbzf.utils.Formatter;

import java.util.Date;

public class UIUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25
        // + 0.5 = 8.75, cast to 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    /** time in epoch milliseconds as text. */
    public static String formatDate(String time) {
        return Formatter.formatDate(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** Whether now lies between begin and end, both included. */
    public static boolean belongCalendar(Date now, Date begin, Date end) {
        // Negating before and after makes an instant equal to begin or end count as inside.
        return !now.before(begin) && !now.after(end);
    }
}
