package com.garvato.core.media;

/**
 * @视频通话相关的常量
 */
public class MediaConstants {

    //无效
    public static final int VIDEO_LEVEL_INVALID = -1;
    //自适应
    public static final int VIDEO_LEVEL_NONE = 0;
}
