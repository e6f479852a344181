/*
 * Integer codes for player business outcomes.
 */
package com.heytap.browser.player.common.constants;

/**
 * @apiNote : 播放器业务码定义
 * <p>
 */
public class PlayerCodes {
    private static final int BASE_CODE = 900000000;
    /**
     * These are literals equal to BASE_CODE + 1 and + 2, so editing BASE_CODE leaves them
     * unchanged.
     */
    public static final int CODE_SECONDARY = 900000001;
    public static final int CODE_TERTIARY = 900000002;
    public static final int CODE_TIMEOUT = 19999;
    public static final int CODE_CANCEL = 8488;
    public static final int CODE_UNKNOWN = 999998;
}
