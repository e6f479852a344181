package com.heytap.browser.player.ui.a;

/**
 * 播放配置
 */
public class PlayerConfig2 {
    /**
     * 统一的日志 tag
     */
    public static final String LOG_TAG = "PlayerUI";

    /**
     * 默认边距，单位 dp
     */
    public static final int DEFAULT_MARGIN_DP = 30;
}
