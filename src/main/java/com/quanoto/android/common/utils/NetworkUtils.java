/*
 * Both checks delegate to CommonHelper.isConnected, so they always agree for the same context.
 */
package com.quanoto.android.common.utils;

import android.content.Context;

import com.quanoto.bbzf.ui.main.common.CommonHelper;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return CommonHelper.isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return CommonHelper.isConnected(context);
    }
}
