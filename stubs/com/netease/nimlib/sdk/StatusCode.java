// Stand-in for the NetEase IM SDK (no IM server here): the online status of the login.
package com.netease.nimlib.sdk;

public enum StatusCode {
    /**
     * Only four statuses here; the SDK has more, such as NET_BROKEN.
     */
    UNLOGIN, LOGINING, LOGINED, KICKOUT
}
