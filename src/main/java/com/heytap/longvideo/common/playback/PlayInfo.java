/*
 * Contract a playable item implements to give the player its source id, play URL, source type, and
 * head and tail times.
 */
package com.heytap.longvideo.common.playback;

/**
 * 【播放信息：父类】
 */
public interface PlayInfo {

    /**
     * 视频资源id
     */
    String getSourceId();

    /**
     * 视频播放的网络Url地址
     */
    String getPlayUrl();

    /**
     * Returned as an int; the interface states no unit for it.
     */
    int getHeadTime();

    int getTailTime();

    /**
     * 视频播放器类型
     *
     * @see com.heytap.longvideo.common.source.VideoSources
     */
    String getSourceType();
}
