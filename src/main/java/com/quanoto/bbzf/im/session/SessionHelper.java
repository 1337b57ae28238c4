package com.quanoto.bbzf.im.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Opens the IM chat screens.
 */
public class SessionHelper {

    /** The one-to-one chat with this IM account (a user id). */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }
}
