/*
 * Reads and writes boolean and string settings in one private SharedPreferences file named after
 * the app, and logs each access. getShared opens that file on first use and keeps it in a static
 * field, so later calls reuse it whatever Context they pass. Getters return the caller's default
 * when the key is absent. Setters write through an editor with apply.
 */
package com.quanoto.bbzf.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class BbUserData {
    private static final String TAG="BbUserData";
    private static SharedPreferences mShare = null;

    /**
     * The first call fixes the file name from that call's context; after that the cached instance
     * is returned and the context is not used.
     */
    private static SharedPreferences getShared(Context context) {
        if (mShare == null) {
            String appName= AppUtils.getAppName(context);
            Log.d(TAG,"appName="+appName);
            mShare = context.getSharedPreferences(appName,
                    Context.MODE_PRIVATE);
        }
        return mShare;
    }

    /**
     * 根据String 类型的键得到boolean值
     * @param context 作为参数传过来
     * @param key String
     * @param def 默认值
     * @return 返回boolean
     */
    public static boolean getValue(Context context, String key, boolean def) {
        // The logged value comes from a separate read, so each getter reads the preference twice;
        // both reads give the same result unless another thread writes in between.
        Log.w(TAG, "getValue key=" + key + " ,value=" + getShared(context).getBoolean(key, def));
        return getShared(context).getBoolean(key, def);
    }

    public static String getValue(Context context, String key, String def) {
        Log.w(TAG, "getValue key=" + key + " ,value=" + getShared(context).getString(key, def));
        return getShared(context).getString(key, def);
    }

    public static void putValue(Context context, String key, boolean val) {
        Log.w(TAG, "putValue key=" + key + " ,value=" + val);
        SharedPreferences.Editor editor = getShared(context).edit();
        editor.putBoolean(key, val);
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting a failure to the caller.
        editor.apply();
    }

    public static void putValue(Context context, String key, String val) {
        Log.w(TAG, "putValue key=" + key + " ,value=" + val);
        SharedPreferences.Editor editor = getShared(context).edit();
        editor.putString(key, val);
        editor.apply();
    }

}
