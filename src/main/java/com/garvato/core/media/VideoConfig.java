package com.garvato.core.media;

import com.yy.yylivekit.model.VideoQuality;

/**
 * <p>视频配置，用来配置视频相关的信息，是否横屏，分辨率等。
 *
 *
 */
public interface VideoConfig {
    /**
     * <p>视频的质量档位等级。
     */
    static class QualityLevel {
        /**
         * The levels run from 1 to 4. getVideoQuality returns a VideoQuality object, not one of
         * these ints.
         */
        public static final int LOW = 1;
        public static final int MEDIUM = 2;
        public static final int HIGH = 3;
        public static final int ULTRA = 4;
    }

    /**
     * 获取视频质量档位
     */
    public VideoQuality getVideoQuality();
    /**
     * <p>设置视频的分辨率。
     * @param width   视频宽度
     * @param height  视频高度
     */
    void setResolution(int cameraId, int width, int height);
    /**
     * <p>设置帧率。
     *
     * @param frameRateMin  帧率的最小值
     * @param frameRateMax  帧率的最大值
     */
    void setFrameRate(int frameRateMin, int frameRateMax, int overlayFrameRateLevel);

    /**
     * <p>设置码率
     */
    void setBitrate(int videoBitrateMin, int videoBitrateMax, int videoBitrateStep);

    /**
     * 获取帧率
     * @return 帧率
     */
    int getFrameRate();

    /**
     * 设置直播配置类型
     */
    void setLiveConfig(LiveConfigType landscape);

    /**
     * <p>获取视频码率。
     * @return 返回视频码率
     */
    int getVideoBitrate();

    /**
     * <p>获取视频宽度
     * @return 返回视频宽度。
     */
    int getVideoWidth();

    /**
     * <p>获取视频高度
     * @return 返回视频高度。
     */
    int getVideoHeight();

    /**
     * <p>获取音频码率。
     * @return 返回音频码率
     */
    int getAudioBitrate();

    /**
     * <p>判断视频是否横屏。
     * @return 是否横屏
     */
    boolean isLandscape();

    /**
     * <p>获取编码id
     * @return 返回编码ID
     */
    int getCodecId();

    /**
     * <p>获取编码名称
     * @return 返回视频编码名称
     */
    String getCodecName();

    /**
     * <p>获取LIVE配置
     * @return 返回LIVE配置
     */
    LiveConfigType getLiveConfigType();

    /**
     * <p>获取视频关键帧间隔
     * @return 返回视频关键帧间隔
     */
    int getKeyInterval();

    /**
     * <p>获取视频编码类型
     * @return 返回视频编码类型
     */
    VideoCodecType getVideoCodecType();

    /**
     * <p>设置视频的裁剪区域
     */
    void setCrop(int x, int y, int cropWidth, int cropHeight);
}
