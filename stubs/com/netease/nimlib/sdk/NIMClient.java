// Stand-in for the NetEase IM SDK (no IM server here): hands out the services that
// NimStandIn implements in memory.
package com.netease.nimlib.sdk;

public class NIMClient {
    /**
     * Services NimStandIn does not implement throw ClassCastException here; the SDK returns any
     * service it offers.
     */
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(NimStandIn.INSTANCE);
    }

    public static void toggleNotification(boolean on) {
        NimStandIn.INSTANCE.notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        NimStandIn.INSTANCE.notificationConfig = config;
    }
}
