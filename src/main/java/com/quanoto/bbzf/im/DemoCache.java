package com.quanoto.bbzf.im;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/** The IM account of this run and the default notification settings. */
public class DemoCache {

    /**
     * Held in memory only, and null until setAccount runs in this process.
     */
    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    /** Ring and vibrate. */
    public static StatusBarNotificationConfig getNotificationConfig() {
        return new StatusBarNotificationConfig();
    }
}
