/*
 * Repeat modes for list playback, held as int constants.
 */
package com.heytap.browser.player.common.constants;

/**
 * 列表循环模式
 */
public class RepeatMode {
    /**
     * Marks an invalid mode and sits outside the 0 to 2 range.
     */
    public static final int REPEAT_MODE_INVALID = -1;
    /** 不循环 */
    public static final int REPEAT_MODE_OFF = 0;
    /** 单曲循环 */
    public static final int REPEAT_MODE_ONE = 1;
    /** 列表循环 */
    public static final int REPEAT_MODE_ALL = 2;
}
