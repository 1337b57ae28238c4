// Stand-in for the NetEase AVChatKit (a customised source module, not served): the callback the app
// implements for the end of a video viewing call.
package com.netease.nim.avchatkit.controll;

import android.content.Context;

public class AVChatController {
    public interface HangUpCallback {
        void hangUp(Context context, String noteNo, String bespeakId, String houseName, String userPhone, String brokerPhone);

        void hangUpByLocation(Context context);

        boolean offlineSee(String id);

        void saveVideoChannelid(String channelid);

        boolean initIsOfflineSee(String isOffSee);

        String readVideoQualityConfig();
    }
}
