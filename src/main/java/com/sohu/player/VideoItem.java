package com.sohu.player;

public class VideoItem {
    /**
     * Values for the source type, 0 to 2. No field in this class holds one.
     */
    public static final int SOURCE_ONLINE = 0;
    public static final int SOURCE_LOCAL = 1;
    public static final int SOURCE_DLNA = 2;


    // 当前播放的路径
    public String path;

    // DRM标识
    public boolean isDrm = false;
    // 离线标识
    public boolean isOffline = false;
    // 预开播标识
    public boolean isPreload = false;
    // token 码
    public String token;

    // 视频ID
    public String vid;
    // 清晰度
    public int quality;
    // 视频码率
    public int bitrate;
    // 起播位置
    public int startPos;

    // 自动播放
    public boolean isAutoPlay = false;
    // 总时长
    public int duration = 0;
    // 音轨
    public int audioTrack;
    public int subtitleTrack;

    public int retryCount = 0;
    public String title;
    public int fileSize;
    public String format;

    public int width;
    public int height;
    public boolean isMuted = false;
    /**
     * An int, so fractional speeds cannot be stored. The default is 1.
     */
    public int playbackSpeed = 1;
    public boolean isLive;
    public String site;
    /** Nonzero: PlayerManager2 moves the other players' views while this item plays. */
    public int moveOtherViewsFlag;
}
