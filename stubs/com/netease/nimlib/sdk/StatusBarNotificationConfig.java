// Stand-in for the NetEase IM SDK (no IM server here): how new messages are notified.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    public boolean downTimeToggle;
    public String downTimeBegin;
    public String downTimeEnd;
    public Class<? extends android.app.Activity> notificationEntrance;
}
