/*
 * Holds four int play-state codes, 0 to 3, and two string keys for the play stage and the play
 * position.
 */
package com.heytap.mid_kit.common.Constants;

public class PlayStateConstants {

    public static final int stateCode1 = 1;

    public static final int stateCode2 = 2;

    public static final int stateCode3 = 3;

    public static final int stateCode0 = 0;

    // 播放阶段Key
    public static final String playStageKey = "PlayStage";

    // 播放进度Key
    public static final String playPositionKey = "PlayPosition";

}
