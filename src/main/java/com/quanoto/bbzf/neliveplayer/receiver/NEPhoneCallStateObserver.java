/*
 * A process-wide singleton that keeps a list of observers and holds one phone-state broadcast
 * receiver only while the list is not empty. observeCallState adds or removes an observer, then
 * registers or unregisters the receiver to match. Each broadcast becomes 1 for idle and 0
 * otherwise, and that value is sent to every observer.
 */
package com.quanoto.bbzf.neliveplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.quanoto.bbzf.BibiApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the player about phone calls: 0 when a call rings or goes on, 1 when it ends.
 */
public class NEPhoneCallStateObserver {

    private static final NEPhoneCallStateObserver instance = new NEPhoneCallStateObserver();

    private final List<Observer<Integer>> observers = new ArrayList<>();
    private BroadcastReceiver receiver;

    public static NEPhoneCallStateObserver getInstance() {
        return instance;
    }

    public synchronized void observeCallState(Observer<Integer> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
        // Without an app context the observer list still changes, but no receiver is registered or
        // removed until a later call finds a context.
        Context context = BibiApp.getAppContext();
        if (context == null) {
            return;
        }
        // The receiver is created with the first observer and dropped with the last, so adding a
        // second observer does not register it again.
        if (!observers.isEmpty() && receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                    // Idle gives 1; ringing, off-hook or a missing state extra all give 0.
                    publish(TelephonyManager.EXTRA_STATE_IDLE.equals(state) ? 1 : 0);
                }
            };
            context.registerReceiver(receiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        } else if (observers.isEmpty() && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private synchronized void publish(int state) {
        // The loop runs over a copy, so an observer may unregister itself inside onEvent without
        // disturbing it.
        for (Observer<Integer> observer : new ArrayList<>(observers)) {
            observer.onEvent(state);
        }
    }
}
