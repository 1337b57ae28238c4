/*
 * Shows short toasts through the application context.
 */
package com.common.utils;

import android.widget.Toast;

public class ToastUtil {

    public static void show(String msg) {
        // Null, blank or "null" text shows nothing.
        if (!CheckUtil.isEmpty(msg)) {
            Toast.makeText(ToolsUtil.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(int resId) {
        show(ToolsUtil.getApplicationContext().getString(resId));
    }
}
