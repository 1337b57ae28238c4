// Stand-in for the NetEase AVChatKit (a customised source module, not served): video calls cannot be
// made here; an outgoing call is only logged.
package com.netease.nim.avchatkit;

import android.content.Context;
import android.util.Log;

public class AVChatKit {
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source, String extra) {
        Log.i("AVChatKit", "outgoing call " + callType + " to " + account + " (" + displayName + "), no call service");
    }
}
