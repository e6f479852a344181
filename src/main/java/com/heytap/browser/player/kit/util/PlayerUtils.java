/*
 * Player helpers that check whether a VideoPlayer2 is playing, optionally a given Playable, format
 * a millisecond duration as a clock string, and bring the player volume in line with a mute flag.
 */
package com.heytap.browser.player.kit.util;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.VideoPlayer2;

import java.util.Locale;

/**
 * 播放器相关工具
 */
public class PlayerUtils {
    /**
     * Durations are in milliseconds, so ONE_MINUTE is 60000 and ONE_HOUR is 3600000.
     */
    public static final long ONE_SECOND = 1000;
    public static final long ONE_MINUTE = ONE_SECOND * 60;
    public static final long ONE_HOUR = ONE_MINUTE * 60;

    /**
     * 检查当前时候处于播放状态
     *
     * @param player
     */
    public static boolean isPlaying(VideoPlayer2 player) {
        // 播放器状态 2 表示播放中
        return null != player && 2 == player.getPlayerState();
    }

    /**
     * 检查指定 {@link Playable}给定的Player是否处于播放状态, 注意目前是通过引用默认判定.
     *
     * @param player
     * @param expect
     *
     * @return 期望对应的player对应的{@link Playable}给定的Player
     */
    public static boolean isPlaying(VideoPlayer2 player, Playable expect) {
        // A null player or expect gives false. Otherwise the player must be in state 2 and expect
        // must equal the player's current Playable by equals.
        return null != player  && null != expect && isPlaying(player) && expect.equals(player.getPlayable());
    }

    /**
     * 格式化时间
     *
     * @param duration
     */
    public static String formatTime(long duration) {
        StringBuilder builder = new StringBuilder();
        // Example: 3725000 gives hours 1, minutes 125000 / 60000 = 2 and seconds 5000 / 1000 = 5,
        // so the result is "1:02:05". An input of 65000 gives "01:05", because the hour part is
        // left out when it is zero.
        long hours = duration / ONE_HOUR;
        long minutes = (duration % ONE_HOUR) / ONE_MINUTE;
        long seconds = (duration % ONE_MINUTE) / ONE_SECOND;
        if (hours > 0) {
            builder.append(String.format(Locale.CHINA, "%d:", hours));
        }
        builder.append(String.format(Locale.CHINA, "%02d:", minutes))
                .append(String.format(Locale.CHINA, "%02d", seconds));
        return builder.toString();
    }

    /**
     * 检查是否为静音模式
     *
     * @param player
     * @param isMute
     */
    public static void checkIsMute(String tag, VideoPlayer2 player, boolean isMute) {
        // player is used without a null check. Muting always sets the volume to 0. Unmuting only
        // raises the volume to 1 when it is 0 or lower, so a nonzero volume is left as it is.
        if (isMute) {
            player.setVolume(tag, 0);
        } else if (player.getVolume() <= 0) {
            float streamVolume = 1f;
            player.setVolume(tag, streamVolume);
        }
    }
}
