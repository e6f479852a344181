/*
 * Names the string keys for a playback stage and position, and the four stage codes, ordered from
 * 0 (none) through 3 (end).
 */
package com.heytap.livecommon.playback;

/**
 * 回放播放相关常量定义
 */
public class PlayConstants {

    /**
     * 回放阶段
     */
    public static final String PLAY_STAGE_KEY = "PlayStage";

    /**
     * 回放进度
     */
    public static final String PLAY_POSITION_KEY = "PlayPosition";

    /**
     * 播放各阶段
     */
    public static final int STAGE_NONE = 0;

    public static final int STAGE_START = 1;

    public static final int STAGE_PLAYING = 2;

    public static final int STAGE_END = 3;
}
