package com.yy.mobile.sdkwrapper.player.vod.constants;

/**
 * 解码类型注解定义
 */
public @interface DecodeType {
    /**
     * 软解码
     */
    int DECODE_SOFTWARE = 0;

    /**
     * 硬解码
     */
    int DECODE_HARDWARE = 1;
}
