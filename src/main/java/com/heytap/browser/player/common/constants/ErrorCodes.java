/*
 * Error codes for playback. The two network codes are offsets from ERROR_BASE, so they come to
 * 900000001 and 900000002, well above the three fixed codes.
 */
package com.heytap.browser.player.common.constants;

/**
 * 播放相关错误码定义
 */
public class ErrorCodes {

    /** 播放底层错误码基础值 */
    private static final int ERROR_BASE = 900000000;

	public static final int ERROR_STALLED= 8488;
	public static final int ERROR_REMOTE= 19999;
	public static final int ERROR_UNKNOWN_SOURCE = 999998;
	/** 网络连接不可用 */
	public static final int ERROR_NETWORK_UNAVAILABLE = ERROR_BASE + 1;
	/** 当前不在WIFI下 */
	public static final int ERROR_WIFI_UNAVAILABLE = ERROR_BASE + 2;
}
