/*
 * Resolves a Playable's URL, reports old-to-new state changes, and answers play requests with a
 * boolean.
 */
package com.heytap.browser.player.common;

public interface PlaybackListener {
    String resolveUrl(Playable playable);

    void onPlayerStateChanged(Player2 player, boolean playWhenReady, int oldState, int newState);

    boolean onPlayRequest(Player2 player, Playable target, PlayerHost host);
}
