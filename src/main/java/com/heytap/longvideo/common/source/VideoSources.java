package com.heytap.longvideo.common.source;

/**
 * 播放源类型
 */
public class VideoSources {
    /**
     * 视频云类型
     */
    public static final String VIDEO_TYPE = "online";

    /**
     * 自有平台视频类型
     */
    public static final String SOURCE_OPPO = "oppo";

    /**
     * 搜狐视频类型
     */
    public static final String SOURCE_SOHU = "sohu";
    /**
     * video 视频类型
     */
    public static final String SOURCE_VIDEO = "video";
}
