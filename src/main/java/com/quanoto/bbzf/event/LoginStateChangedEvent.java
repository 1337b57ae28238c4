package com.quanoto.bbzf.event;

/**
 * Posted when the user logs in (true) or out (false); subscribers read the new state from the user cache.
 */
public class LoginStateChangedEvent {

    /**
     * The flag is not kept, so read the state from the user cache.
     */
    public LoginStateChangedEvent(boolean login) {
    }
}
