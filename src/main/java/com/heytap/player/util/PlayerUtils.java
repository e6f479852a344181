/*
 * Null-tolerant checks on a VideoPlayer2's numeric state, plus a millisecond formatter. isPlaying
 * tests for state 2, isPlayingItem also requires the given playable to equal the loaded one, and
 * isPrepared accepts states 1, 3 and 5; all of them return false for a null player.
 */
package com.heytap.player.util;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.VideoPlayer2;

import java.util.Locale;

public class PlayerUtils {
    public static final long MS_PER_SECOND = 1000;
    public static final long MS_PER_MINUTE = 60 * MS_PER_SECOND;
    public static final long MS_PER_HOUR = 60 * MS_PER_MINUTE;

    public static boolean isPlaying(VideoPlayer2 player2) {
        return player2 != null && 2 == player2.getPlayerState();
    }

    public static boolean isPlayingItem(VideoPlayer2 player2, Playable playable) {
        return player2 != null && playable != null &&
                isPlaying(player2)  && playable.equals(player2.getPlayable());
    }

    public static boolean isPrepared(VideoPlayer2 player2) {

        if (player2 == null) {

            return false;
        }

        int state = player2.getPlayerState();
        if (1 == state ||
                5 == state ||
                3 == state) {

            return true;
        }

        return false;
    }

    /**
     * 格式为时:分:秒
     */
    public static String formatTime(long time) {

        StringBuilder sb = new StringBuilder();
        // Hours are not wrapped and are printed only when nonzero: 3725000 ms gives 1:02:05, while
        // 65000 ms gives 01:05.
        long hour = time / MS_PER_HOUR;
        long minute = (time % MS_PER_HOUR) / MS_PER_MINUTE;
        long second = (time % MS_PER_MINUTE) / MS_PER_SECOND;
        if (hour > 0) {
            sb.append(String.format(Locale.CHINA, "%d:", hour));
        }
        sb.append(String.format(Locale.CHINA, "%02d:", minute))
                .append(String.format(Locale.CHINA, "%02d", second));
        return sb.toString();
    }
}
