/*
 * Keeps the IM account and token in the "im" preference store, one key per value.
 */
package com.quanoto.bbzf.im.config;

import com.common.utils.PreferenceUtil;

/** The IM account and token last logged in with. */
public class Preferences {

    /**
     * A new PreferenceUtil is made on each call, so every accessor reads and writes the store
     * directly.
     */
    private static PreferenceUtil preferences() {
        return new PreferenceUtil("im");
    }

    public static void saveUserAccount(String account) {
        preferences().set("account", account);
    }

    public static String getUserAccount() {
        return preferences().get("account");
    }

    public static void saveUserToken(String token) {
        preferences().set("token", token);
    }

    public static String getUserToken() {
        return preferences().get("token");
    }
}
