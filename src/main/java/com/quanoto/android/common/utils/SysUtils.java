package com.quanoto.android.common.utils;

import android.content.Context;
import android.os.Build;

import com.quanoto.bbzf.Utils.AppUtils;

public class SysUtils {

    /** The phone's maker and model, e.g. for feedback. */
    public static String getDevice() {
        // Maker and model separated by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }
}
