/*
 * Holds at most one receiver for screen on, screen off and unlock broadcasts and maps each action
 * to a ScreenStateEnum value for a single observer. Every call to observeScreenState first drops
 * the current receiver, so registering again replaces the previous observer and passing false only
 * stops delivery.
 */
package com.quanoto.bbzf.neliveplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells the player when the screen goes off, comes on or is unlocked.
 */
public class NEScreenStateObserver {

    public enum ScreenStateEnum {
        SCREEN_ON, SCREEN_OFF, USER_PRESENT
    }

    private final Context context;
    private BroadcastReceiver receiver;

    public NEScreenStateObserver(Context context) {
        // The application context is kept, so this object holds no activity, and the same context
        // both registers and unregisters the receiver.
        this.context = context.getApplicationContext();
    }

    public void observeScreenState(final Observer<ScreenStateEnum> observer, boolean register) {
        // Any earlier receiver is unregistered first, so there is never more than one, and calling
        // with false twice does no harm.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        if (!register) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Actions are matched one by one; any other action is ignored.
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    observer.onEvent(ScreenStateEnum.SCREEN_ON);
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    observer.onEvent(ScreenStateEnum.SCREEN_OFF);
                } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                    observer.onEvent(ScreenStateEnum.USER_PRESENT);
                }
            }
        };
        // The screen on and off actions reach only receivers registered in code, as done here, not
        // ones declared in the manifest.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }
}
