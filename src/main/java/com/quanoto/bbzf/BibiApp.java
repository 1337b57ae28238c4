package com.quanoto.bbzf;

import android.app.Application;
import android.content.Context;

public class BibiApp extends Application {

    private static BibiApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** The distribution channel the build was made for. */
    public static String getChannel() {
        return BuildConfig.FLAVOR;
    }
}
