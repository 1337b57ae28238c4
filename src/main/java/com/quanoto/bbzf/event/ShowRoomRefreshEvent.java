package com.quanoto.bbzf.event;

/**
 * Posted when the show-room list must be reloaded.
 */
public class ShowRoomRefreshEvent {
}
