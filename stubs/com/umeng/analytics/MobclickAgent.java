// Stand-in for the Umeng analytics SDK: an analytics service; events are recorded nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Records nothing here, unlike Umeng, which records and sends the event.
     */
    public static void onEvent(Context context, String eventId) {
    }
}
