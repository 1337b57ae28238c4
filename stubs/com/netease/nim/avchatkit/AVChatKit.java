// Stand-in for the NetEase AVChatKit (a customised source module, not served): video calls cannot be
// made here. An outgoing call is logged and, as the kit does when a call connects, its channel is
// handed to the registered callback (saveVideoChannelid); hangUp() stands for the end of that call,
// which the kit reports to the callback with the booking read from the call's extra data.
package com.netease.nim.avchatkit;

import android.content.Context;
import android.util.Log;

import com.netease.nim.avchatkit.controll.AVChatController;

public class AVChatKit {
    private static AVChatController.HangUpCallback hangUpCallback;
    private static String lastExtra;
    private static int channels;

    public static void setHangUpCallback(AVChatController.HangUpCallback callback) {
        hangUpCallback = callback;
    }

    public static AVChatController.HangUpCallback getHangUpCallback() {
        return hangUpCallback;
    }

    public static void outgoingCall(Context context, String account, String displayName, int callType, int source, String extra) {
        Log.i("AVChatKit", "outgoing call " + callType + " to " + account + " (" + displayName + "), no call service");
        lastExtra = extra;
        if (hangUpCallback != null) {
            hangUpCallback.saveVideoChannelid("channel-" + (++channels));
        }
    }

    /**
     * The last call ends. Its extra data is "title@-price@-area@-type@-village@-image@-houseId@-
     * bespeakId@-broker-company@-userPhone@-brokerPhone@-offlineSee".
     */
    public static void hangUp(Context context) {
        if (hangUpCallback == null || lastExtra == null) {
            return;
        }
        String[] parts = lastExtra.split("@-", -1);
        hangUpCallback.hangUp(context, parts[6], parts[7], parts[8], parts[9], parts[10]);
    }
}
