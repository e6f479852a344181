/*
 * Holds three string values naming how playback began: a click, a replay, or an automatic move to
 * the next item.
 */
package com.heytap.mid_kit.common.Constants;

public class PlayActionConstants {
    /** 点击播放 */
    public static final String clickAction = "click";
    /** 重复播放 */
    public static final String replayAction = "replay";
    /** 自动播放下一个 */
    public static final String autoNextAction = "autoNext";
}
