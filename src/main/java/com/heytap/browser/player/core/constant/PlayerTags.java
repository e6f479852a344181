/*
 * Holds the one log tag that the player classes pass to PlayerLog.
 */
package com.heytap.browser.player.core.constant;

/**
 * 播放器模块日志tag标签
 */
public class PlayerTags {
    public static final String LOG_TAG = "PlayerCore";
}
