/*
 * Integer codes for the player module: playback states (0 and 4 to 8) that getState returns, and
 * report event types 1 to 3 passed to EventReporter.onEvent.
 */
package com.heytap.browser.player.core.constant;

/**
 * 播放器模块状态/事件
 */
public class PlayerState {

    public static final int STATE_IDLE = 0;

    public static final int STATE_PLAYING = 4;

    public static final int STATE_PAUSED = 5;

    public static final int STATE_STOPPED = 6;

    public static final int STATE_COMPLETED = 7;

    public static final int STATE_ERROR = 8;

    public static final int REPORT_PLAYBACK = 1;

    public static final int REPORT_ERROR = 2;

    public static final int REPORT_SYSTEM = 3;
}
