package com.heytap.player.helper;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerView2;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.player.PlayerHolder;
import com.heytap.player.widget.HeytapPlayerView;
import com.heytap.player.widget.SkyFallPlayerView;
import com.heytap.player.widget.VideoAdvertPlayerView;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

/**
 * Unified packaging of video playback operations.
 * Request the player to issue the corresponding business-related command.
 */
public class PlaybackHelper {

    private PlaybackHelper() {
    }

    /**
     * play
     */
    public static void play(String businessId, Playable playable, long position, PlayerView2 playerView) {
        // Every other play overload ends here, so all play requests go through the shared
        // PlayerHolder player.
        PlayerHolder.get().play(businessId, playable, position, playerView);
    }

    /**
     * HeytapPlayerView play
     */
    public static void play(String businessId, FeedsVideoInterestInfo data, HeytapPlayerView playerView) {
        // The view gets its playable, cover and business id before the play request is issued, and
        // playback starts from the item's stored continue position rather than zero.
        playerView.setPlayable(data);
        playerView.setVideoCover(data.getVideoImageUrl());
        playerView.setBusinessId(businessId);
        play(businessId, data, data.getmContinuePosition(), playerView);
    }

    /**
     * VideoAdvertPlayerView play
     */
    public static void play(String businessId, FeedsVideoInterestInfo data, VideoAdvertPlayerView playerView) {
        playerView.setPlayable(data);
        playerView.setVideoCover(data.getVideoImageUrl());
        playerView.setBusinessId(businessId);
        play(businessId, data, data.getmContinuePosition(), playerView);
    }

    /**
     * SkyFallPlayerView play
     */
    public static void play(String businessId, FeedsVideoInterestInfo data, SkyFallPlayerView playerView) {
        playerView.setPlayable(data);
        playerView.setVideoCover(data.getVideoImageUrl());
        playerView.setBusinessId(businessId);
        play(businessId, data, data.getmContinuePosition(), playerView);
    }

    /**
     * Return to zero and play
     * Operate on the default player object
     */
    public static void replay() {
        replay(PlayerHolder.get());
    }

    /**
     * Return to zero and play
     */
    public static void replay(VideoPlayer2 player) {
        // Only acts in state 5 with a playable loaded; in any other state nothing happens, so
        // calling this on a playing player is a no-op.
        if (5 == player.getPlayerState()
                && player.getPlayable() != null) {
            player.seekTo(0);
            player.play();
        }
    }

    /**
     * play, operate on the default player object
     */
    public static void play(String businessId, FeedsVideoInterestInfo data) {
        play(businessId, PlayerHolder.get(), data);
    }

    /**
     * play, operate on the specified player's business command
     */
    public static void play(String businessId, VideoPlayer2 player, FeedsVideoInterestInfo data) {
        //Nothing to do without data or player
        if (data == null || player == null) {
            return;
        }
        //The data has been changed and the data needs to be reset
        if (!data.equals(player.getPlayable())) {
            //Start playing
            player.play(businessId, data, data.getmContinuePosition());
        } else {
            // Same item already loaded, so the state decides what to do instead of reloading, and
            // the current progress is kept.
            switch (player.getPlayerState()) {
                case 0:
                    //No action in this state
                    break;
                case 1:
                case 3:
                    //Resume playback
                    player.play();
                    break;
                case 2:
                    //It's playing, don't do anything
                    break;
                case 5:
                    //The playback has ended, start the next round
                    replay(player);
                    break;
                //Other states: start playing the data again
                case 4:
                default:
                    // State 4 and any unknown state reload the item from its continue position,
                    // the same as a new item.
                    player.play(businessId, data, data.getmContinuePosition());
                    break;
            }
        }
    }

    public static void preload(Playable playable, long startPosition) {
        PlayerHolder.get().preload(playable, 0, startPosition);
    }

    /**
     * Stop playing and release the view
     */
    public static void stopPlayAndReleaseView() {
        // Transition mode is turned off while the view can still be reached through the holder;
        // after setPlayerView(null) it no longer can.
        if (PlayerHolder.get().getPlayerView() instanceof HeytapPlayerView) {
            ((HeytapPlayerView) PlayerHolder.get().getPlayerView()).setTransitionMode(false);
        }
        PlayerHolder.get().setPlayerView(null);
        // The view is detached before stop() is called.
        PlayerHolder.get().stop();
    }
}
