// Stand-in for the Umeng share SDK (no social apps here):
// sharing to a platform (the one set, else the first of the display list, as if the user chose
// it on the board that open() shows) reports start and success to the listener on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private UMWeb web;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shares at once here; Umeng shows a share board for the user to pick a platform.
     */
    public void open() {
        share();
    }

    public void share() {
        final SHARE_MEDIA to = platform != null ? platform : displayList.length > 0 ? displayList[0] : null;
        if (listener == null || to == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(to);
                if (web == null) {
                    listener.onError(to, new IllegalStateException("nothing to share"));
                } else {
                    listener.onResult(to);
                }
            }
        });
    }
}
