package com.quanoto.bbzf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.common.basic.BaseActivity;

public class BibiApp extends Application {

    private static BibiApp instance;

    /** The base activity last resumed and not yet destroyed. */
    private static BaseActivity runningActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof BaseActivity) {
                    runningActivity = (BaseActivity) activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == runningActivity) {
                    runningActivity = null;
                }
            }
        });
    }

    public static Context getAppContext() {
        return instance;
    }

    /** The distribution channel the build was made for. */
    public static String getChannel() {
        return BuildConfig.FLAVOR;
    }

    public static BaseActivity getRunningActivity() {
        return runningActivity;
    }
}
