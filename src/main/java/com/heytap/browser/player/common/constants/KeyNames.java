/*
 * String keys select the business, playback speed and repeat mode settings in commands.
 */
package com.heytap.browser.player.common.constants;

/**
 * 用于向{@link com.heytap.browser.player.common.Player2}发送外部指令的Key
 *
 */
public class KeyNames {
    public static String BUSINESS_KEY = "key_business";
    public static String SPEED_KEY = "key_speed";
    public static String REPEAT_MODE_KEY = "repeat_mode";
}
