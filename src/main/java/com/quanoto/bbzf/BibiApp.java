/*
 * Holds the app-wide instance and tracks the resumed activity through lifecycle callbacks. It also
 * routes login state through UserCache, and keeps the two cities in memory, read lazily from the
 * "city" preferences as Gson JSON and written back on every set.
 */
package com.quanoto.bbzf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.common.utils.GsonUtil;
import com.common.utils.PreferenceUtil;
import com.common.utils.ToastUtil;
import com.quanoto.bbzf.mvp.model.bean.CityData;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;

/**
 * The application; also the K side's context (base.BaseContext is this class): the logged-in user is the one
 * UserCache keeps for both versions, and the selected and located cities are kept in preferences.
 */
public class BibiApp extends Application {

    /**
     * Set in onCreate. It is null before that, and so is getAppContext().
     */
    public static BibiApp instance;

    /**
     * Memory caches of the preference values. A null value means it has not been loaded yet, or
     * nothing is stored.
     */
    private CityData locationCity;
    private CityData selectedCity;

    /** The activity last resumed and not yet destroyed. */
    private static Activity runningActivity;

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
                // Each resume replaces the tracked activity, so it always follows the one in
                // front.
                runningActivity = activity;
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
                // Clearing only on a match means destroying an older activity does not drop the
                // one that was resumed later.
                if (activity == runningActivity) {
                    runningActivity = null;
                }
            }
        });
    }

    public static Context getAppContext() {
        return instance;
    }

    public static BibiApp getInstance() {
        return instance;
    }

    /** The cached user, or null when nobody is logged in. */
    public UserInfo getUserInfo() {
        UserInfo user = UserCache.getUser();
        // A cached user whose login flag is false counts as logged out.
        return user != null && user.isLogin() ? user : null;
    }

    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            // The login flag is set before caching, so getUserInfo accepts this user. A null user
            // is ignored.
            userInfo.setLogin(true);
            UserCache.setUser(userInfo);
        }
    }

    public boolean isLoginIn() {
        return getUserInfo() != null;
    }

    public void logout() {
        UserCache.deleteUser();
    }

    public void toast(String msg) {
        ToastUtil.show(msg);
    }

    public CityData getLocationCity() {
        if (locationCity == null) {
            // If nothing is stored, the cache stays null, so the preferences are read again on the
            // next call.
            locationCity = readCity("locationCity");
        }
        return locationCity;
    }

    public void setLocationCity(CityData city) {
        locationCity = city;
        // The value is written through to preferences, so it survives a restart.
        new PreferenceUtil("city").set("locationCity", GsonUtil.objectToString(city));
    }

    public CityData getSelectedCity() {
        if (selectedCity == null) {
            selectedCity = readCity("selectedCity");
        }
        return selectedCity;
    }

    public void setSelectedCity(CityData city) {
        selectedCity = city;
        new PreferenceUtil("city").set("selectedCity", GsonUtil.objectToString(city));
    }

    private CityData readCity(String key) {
        String json = new PreferenceUtil("city").get(key);
        // A missing key gives null instead of being parsed.
        return json == null ? null : GsonUtil.getGson().fromJson(json, CityData.class);
    }

    /** The distribution channel the build was made for. */
    public static String getChannel() {
        // The product flavour name of this build.
        return BuildConfig.FLAVOR;
    }

    public static Activity getRunningActivity() {
        return runningActivity;
    }
}
