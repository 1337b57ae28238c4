// Stand-in for the NetEase live player SDK (no video player here): the player type its callbacks name.
package com.netease.neliveplayer.sdk;

/**
 * Declares no methods here, unlike the SDK's player interface.
 */
public interface NELivePlayer {
}
