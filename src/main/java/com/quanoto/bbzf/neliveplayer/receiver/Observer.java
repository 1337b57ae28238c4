package com.quanoto.bbzf.neliveplayer.receiver;

/**
 * Receives the events of an observed state (the phone call state, the screen state).
 */
public interface Observer<T> {
    /**
     * Called for each event of the observed state, with that event as t.
     */
    void onEvent(T t);
}
