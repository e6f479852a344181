package com.heytap.browser.player.common.constants;

/**
 * 播放器额外字段定义, 传入Player中
 */
public class ExtraKeys {

    /** Player所属业务类型 */
    public static String KEY_BUSINESS = "key_business";

    /** 播放倍速 */
    public static String KEY_SPEED = "key_speed";

    /** 循环播放模式 */
    public static String KEY_REPEAT_MODE = "key_repeat_mode";

    /** 音量 */
    public static String KEY_VOLUME = "key_volume";

    /** 是否远程播放器(Boolean), 创建Player时读取 */
    public static String KEY_REMOTE = "key_remote";
}
