// Stand-in for the NetEase IM SDK (no IM server here): the unread count.
package com.netease.nimlib.sdk.msg;

public interface MsgService {
    int getTotalUnreadCount();

    void clearAllUnreadCount();
}
