/*
 * Static checks and formatting over a VideoPlayer2's integer state: state 2 counts as playing,
 * states 1, 3 and 5 as ready, and a frame is taken only in states 2 or 3. Each check returns false
 * or null for a null player instead of throwing. formatTime renders milliseconds as mm:ss or
 * h:mm:ss with the same arithmetic as TimeFormatter.formatTime.
 */
package com.heytap.liveplayer.utils;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.ui.PlayerView;

import java.util.Locale;

public class PlayerStateUtils {
    /**
     * 是否刚好在播放当前Playable
     *
     * @param playerCore
     * @param playable
     * @return
     */
    public static boolean isPlaying(VideoPlayer2 playerCore, Playable playable) {
        // True only when the player is in state 2 and its current playable equals the given one.
        return playerCore != null && playable != null && isPlaying(playerCore)
                && playable.equals(playerCore.getPlayable());
    }

    /**
     * 是否正在播放
     *
     * @param playerCore
     * @return
     */
    public static boolean isPlaying(VideoPlayer2 playerCore) {
        return playerCore != null
                && 2 == playerCore.getPlayerState();

    }

    /**
     * 播放器当前帧
     *
     * @param playerCore
     * @return
     */
    @Nullable
    public static Bitmap getCurrentFrame(VideoPlayer2 playerCore) {
        if (playerCore == null || playerCore.getPlayerView() == null) {
            return null;
        }
        int state = playerCore.getPlayerState();
        if (2 == state
                || 3 == state) {

            // The cast requires the view to be the UI PlayerView; any other PlayerView2 type
            // throws ClassCastException here.
            PlayerView playerView = (PlayerView) playerCore.getPlayerView();

            return playerView.getCurrentFrame();
        }
        return null;
    }

    public static final long MINUTE_IN_MILLIS = 60 * 1000;
    public static final long HOUR_IN_MILLIS = 60 * MINUTE_IN_MILLIS;
    public static final long SECOND_IN_MILLIS = 1 * 1000;

    /**
     * 时间格式化
     *
     * @param times
     * @return
     */
    public static String formatTime(long times) {
        StringBuilder sb = new StringBuilder();

        // Example: 3,725,000 ms gives hour 1, minute 2, second 5, printed "1:02:05"; 65,000 ms
        // gives "01:05" with no hour part, and leftover milliseconds are dropped.
        long hour = times / HOUR_IN_MILLIS;
        long minute = (times % HOUR_IN_MILLIS) / MINUTE_IN_MILLIS;
        long second = (times % MINUTE_IN_MILLIS) / SECOND_IN_MILLIS;

        if (hour > 0) {
            sb.append(String.format(Locale.CHINA, "%d:", hour));
        }
        sb.append(String.format(Locale.CHINA, "%02d:", minute)).append(String.format(
                Locale.CHINA,
                "%02d",
                second
        ));
        return sb.toString();
    }

    /**
     * 是否就绪状态
     * @param videoPlayer2
     * @return
     */
    public static boolean isStateReady(VideoPlayer2 videoPlayer2) {
        if (videoPlayer2 == null) {
            return false;
        }
        int state = videoPlayer2.getPlayerState();
        return 1 == state
                || 5 == state
                || 3 == state;
    }
}
