package com.yy.mobile.sdkwrapper.player.vod.constants;

/**
 * 错误代码注解定义
 */
public @interface ErrorCode {
    /**
     * 播放失败
     */
    int ERROR_PLAY_FAILED = 0x100;

    /**
     * 解码失败
     */
    int ERROR_DECODE_FAILED = 0x101;
    /**
     * 网络错误
     */
    int ERROR_NETWORK = 0x102;
    /**
     * 超时错误
     */
    int ERROR_TIMEOUT = 0x103;
}
