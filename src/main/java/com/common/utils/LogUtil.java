/*
 * Logs with a fixed default tag or a given one.
 */
package com.common.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "bbzf";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // String.valueOf turns a null message into "null".
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
