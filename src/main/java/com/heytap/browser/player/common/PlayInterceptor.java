/*
 * Two hooks that receive the player, Playable and view, one before prepare and one before play
 * starts.
 */
package com.heytap.browser.player.common;

public interface PlayInterceptor {

    boolean beforePrepare(VideoPlayer2 videoPlayer, Playable playable, PlayerView2 playerView);

    void beforeStartPlay(VideoPlayer2 videoPlayer, Playable playable, PlayerView2 playerView);
}
