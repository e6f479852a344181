package com.heytap.browser.player.common.constants;

/** 播放速度常用值定义 */
public class PlaySpeed {

    /** 普通速度 */
    public static final float SPEED_NORMAL = 1.0f;

    /** 暂停播放 */
    public static final float SPEED_PAUSE = 0.0f;

    /** 反向倍速播放 */
    public static final float SPEED_REWIND = -1.0f;
}
