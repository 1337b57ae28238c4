/*
 * Gives access to the app context and shows or hides the soft keyboard.
 */
package com.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quanoto.bbzf.BibiApp;

public class ToolsUtil {

    public static Context getApplicationContext() {
        return BibiApp.getAppContext();
    }

    public static void ShowOrHideSoftInput(Activity activity, boolean show) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Without a focused view there is nothing to attach the keyboard to, so the call does
        // nothing.
        if (imm == null || focus == null) {
            return;
        }
        if (show) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
