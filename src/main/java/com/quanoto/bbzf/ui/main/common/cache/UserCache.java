/*
 * Keeps the signed-in user's profile in a named preference store and in a lazily built in-memory
 * copy. setUser writes every field of the given UserInfo to preferences and drops the memory copy,
 * so the next getUser rebuilds it from the stored values and callers read what was last persisted.
 * getToken goes through getUser. deleteUser deletes the store and clears both cached references,
 * so the next call opens a new PreferenceUtil for the same name.
 */
package com.quanoto.bbzf.ui.main.common.cache;

import com.common.utils.PreferenceUtil;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;

public class UserCache {

    /**
     * Name of the preference store that holds every key used below.
     */
    private static String cacheName = "userInfo";
    private static UserInfo mUser;
    private static PreferenceUtil userPreference;

    /**
     * Serves only as the monitor for creating the store; getUser and setUser lock on the class
     * instead.
     */
    private static Byte[] lock = new Byte[0];

    public static UserInfo getUser() {
        // Always under the lock: mUser is filled field by field after it is set, so a caller on
        // another thread (a request's token on an io thread) must not see it half built.
        synchronized (UserCache.class) {
            if (mUser == null) {
                PreferenceUtil preference = getPreferenceUtil();
                mUser = new UserInfo();
                mUser.setPhone(preference.get("phone"));
                mUser.setToken(preference.get("token"));
                mUser.setUserName(preference.get("userName"));
                mUser.setUserRole(preference.get("userRole"));
                mUser.setUserNameState(preference.get("userNameState"));
                mUser.setUserImage(preference.get("userImage"));
                mUser.setUserCompany(preference.get("userCompany"));
                mUser.setUserCompanyState(preference.get("userCompanyState"));
                mUser.setSex(preference.get("sex"));
                mUser.setCityId(preference.get("cityId"));
                mUser.setCityName(preference.get("cityName"));
                // This is the only key read with an explicit default, so a user who was never
                // stored reads as not logged in.
                mUser.setLogin(preference.get("isLogin", false));
                mUser.setIsFirst(preference.get("isFirst"));
                mUser.setIsMute(preference.get("isMute"));
                mUser.setUserImageState(preference.get("userImageState"));
                mUser.setUserId(preference.get("userId"));
                mUser.setQualifications(preference.get("qualifications"));
                mUser.setQualificationsState(preference.get("qualificationsState"));
                mUser.setServiceCityId(preference.get("serviceCityId"));
                mUser.setServiceCityName(preference.get("serviceCityName"));
                mUser.setUserCompanyId(preference.get("userCompanyId"));
                mUser.setCount1(preference.get("count1"));
                mUser.setCount2(preference.get("count2"));
                mUser.setCount3(preference.get("count3"));
                mUser.setCount4(preference.get("count4"));
                mUser.setCount5(preference.get("count5"));
                mUser.setCount6(preference.get("count6"));
                mUser.setCount7(preference.get("count7"));
                mUser.setCount8(preference.get("count8"));
            }
        }
        return mUser;
    }

    public static void setUser(UserInfo u) {
        // A null user is ignored, leaving both the store and the memory copy unchanged.
        if (u != null) {
            synchronized (UserCache.class) {
                // Cleared first so the next getUser reloads from the values written below instead
                // of returning an old copy; the object passed in is not kept.
                mUser = null;
                PreferenceUtil prefer = getPreferenceUtil();
                prefer.set("phone", u.getPhone());
                prefer.set("isLogin",u.isLogin());
                prefer.set("token", u.getToken());
                prefer.set("userName", u.getUserName());
                prefer.set("userRole", u.getUserRole());
                prefer.set("userImage",u.getUserImage());
                prefer.set("userNameState", u.getUserNameState());
                prefer.set("userCompany", u.getUserCompany());
                prefer.set("userCompanyState", u.getUserCompanyState());
                prefer.set("sex", u.getSex());
                prefer.set("cityId", u.getCityId());
                prefer.set("isFirst", u.getIsFirst());
                prefer.set("cityName", u.getCityName());
                prefer.set("isMute", u.getIsMute());
                prefer.set("serviceCityId", u.getServiceCityId());
                prefer.set("serviceCityName", u.getServiceCityName());
                prefer.set("userId", u.getUserId());
                prefer.set("userImageState", u.getUserImageState());
                prefer.set("qualifications", u.getQualifications());
                prefer.set("qualificationsState", u.getQualificationsState());
                prefer.set("userCompanyId",u.getUserCompanyId());
                prefer.set("count1", u.getCount1());
                prefer.set("count2", u.getCount2());
                prefer.set("count3", u.getCount3());
                prefer.set("count4", u.getCount4());
                prefer.set("count5", u.getCount5());
                prefer.set("count6", u.getCount6());
                prefer.set("count7", u.getCount7());
                prefer.set("count8", u.getCount8());
            }
        }
    }


    /**
     * On first use this loads the whole user from preferences, so it can touch storage.
     */
    public static String getToken() {
        return getUser().getToken();
    }


    /**
     * Creates the store once; the second null check inside the lock keeps two threads that both
     * saw null from each creating one.
     */
    private static PreferenceUtil getPreferenceUtil() {
        if (userPreference == null) {
            synchronized (lock) {
                if (userPreference == null) {
                    userPreference = new PreferenceUtil(cacheName);
                }
            }
        }
        return userPreference;
    }

    /**
     * Deletes the stored values before dropping the references; a later getUser then creates a new
     * store for the same name and rebuilds mUser from it.
     */
    public static void deleteUser() {
        getPreferenceUtil().delete();
        mUser = null;
        userPreference = null;
    }
}
