/*
 * Keeps the IM notification switch and the notification config in the "im_user" preference store.
 * The config is saved as a Gson JSON string and parsed back when read.
 */
package com.quanoto.bbzf.im.config;

import com.common.utils.GsonUtil;
import com.common.utils.PreferenceUtil;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/** The user's IM notification settings. */
public class UserPreferences {

    private static PreferenceUtil preferences() {
        return new PreferenceUtil("im_user");
    }

    public static boolean getNotificationToggle() {
        // This defaults to true when never set, so notifications start switched on.
        return preferences().get("notificationToggle", true);
    }

    public static void setNotificationToggle(boolean on) {
        preferences().set("notificationToggle", on);
    }

    /** null until settings were saved. */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = preferences().get("statusConfig");
        // With no JSON stored yet this returns null rather than a default config, so callers must
        // handle null.
        return json == null ? null : GsonUtil.getGson().fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // The whole config object is written as one JSON string under a single key, replacing any
        // earlier one.
        preferences().set("statusConfig", GsonUtil.objectToString(config));
    }
}
