/*
 * Static shortcuts that drive the shared player held by PlayerHolder. playInView binds a feed item
 * to a player view (playable, cover, business id) and then asks the player to play it from its
 * saved continue position. playOrContinue uses whether the item is already loaded, together with
 * the player's numeric state, to decide whether to start anew, resume, replay or leave it alone.
 * replay restarts only from state 5 with a playable loaded.
 */
package com.heytap.player.util;

import android.content.Context;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerHost;
import com.heytap.player.PlayerHolder;
import com.heytap.player.preload.PreloadConfig;
import com.heytap.player.widget.HeytapPlayerView;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class PlayerHelper {

    /**
     * Always passes true for the resume flag, as the three-argument playInView does, along with
     * the host given by the caller.
     */
    public static void play2(String businessId, Playable playable,
                             long targetPosition,PlayerHost playerHost) {

        PlayerHolder.getPlayer().playWithOptions(businessId, playable, targetPosition,
                true,playerHost);
    }

    public static void playInView(String businessId, FeedsVideoInterestInfo interestInfo,
                                  HeytapPlayerView playerView) {

        playInView(businessId, interestInfo, playerView, true);
    }

    public static void playInView(String businessId, FeedsVideoInterestInfo interestInfo,
                                  HeytapPlayerView playerView, boolean resume) {

        // The view is given the item, cover and business id before playWithOptions receives it as
        // the host.
        playerView.setPlayable(interestInfo);
        playerView.setVideoCover(interestInfo.getVideoImageUrl());

        playerView.setBusinessId(businessId);

        PlayerHolder.getPlayer().playWithOptions(businessId, interestInfo,
                interestInfo.getmContinuePosition(), resume, playerView);
    }

    /**
     * 重播
     */
    public static void replay() {

        // Acts only in state 5 with a playable loaded and does nothing otherwise; seeking to 0
        // before play restarts from the beginning.
        if (5 == PlayerHolder.getPlayer().getState() &&
                PlayerHolder.getPlayer().getPlayable() != null) {
            PlayerHolder.getPlayer().seekTo(0L);
            PlayerHolder.getPlayer().play();
        }
    }

    /**
     * 播放or继续播放，对于新视频播放的进度确认
     */
    public static void playOrContinue(String businessId, FeedsVideoInterestInfo playable) {

        if (playable == null) {
            return;
        }

        // equals is false when no playable is loaded, so a new or different item always starts at
        // its saved continue position.
        if (!playable.equals(PlayerHolder.getPlayer().getPlayable())) {
            PlayerHolder.getPlayer().playAt(businessId, playable,
                    playable.getmContinuePosition());
            return;
        }

        // Same item already loaded: states 1 and 3 resume, 5 replays from 0, 0 and 2 leave it as
        // is, and any other state reloads it at the continue position.
        switch (PlayerHolder.getPlayer().getState()) {

            // 状态为0时不做处理
            case 0:
                break;

            case 1:
            case 3:
                PlayerHolder.getPlayer().play();
                break;

            case 5:
                replay();
                break;

            case 2:
                break;

            default:
                PlayerHolder.getPlayer().playAt(businessId, playable,
                        playable.getmContinuePosition());
                break;
        }
    }

    /**
     * Opens at position 0 with the preload size from the context's PreloadConfig; unlike the other
     * helpers it passes no business id or host.
     */
    public static void playFromStart(Context context,Playable playable) {

        PlayerHolder.getPlayer()
                .open(playable, 0L, PreloadConfig.getInstance(context).getPreloadSize());
    }
}
