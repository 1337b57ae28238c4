/*
 * Reads screen size, converts dp to pixels, reads the app's version name and code, and hides the
 * soft keyboard. Everything except hideIme goes through the application context.
 */
package com.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DeviceUtil {

    public static int getScreenWidth() {
        return ToolsUtil.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHight() {
        return ToolsUtil.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(float dp) {
        float density = ToolsUtil.getApplicationContext().getResources().getDisplayMetrics().density;
        // Rounds to nearest: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, so 26 px.
        return (int) (dp * density + 0.5f);
    }

    public static void hideIme(Context context) {
        // Only an Activity has a focused view to hide the keyboard from; any other context is
        // ignored.
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        // Returns "" when the package info or its name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        // Returns 0 when the package info is missing.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo() {
        Context context = ToolsUtil.getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
