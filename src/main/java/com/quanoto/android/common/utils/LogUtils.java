/*
 * Writes debug and error messages to Logcat under one tag. A null message is logged as "null".
 */
package com.quanoto.android.common.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "bbzf";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
