/*
 * Declares the encode settings of a live video stream: its config type, output size, frame rate
 * and bit rate, camera capture size, orientation, encoder parameters, codec and level. Setters
 * fill these in groups, and a getter returns the matching VideoQuality.
 */
package com.garvato.core.media;

import com.yy.yylivekit.model.VideoQuality;

public interface LiveEncodeConfig {

    LiveConfigType getType();

    int getVideoFrameRate();

    int getVideoWidth();

    int getVideoHeight();

    int getVideoBitRate();

    int getCameraWidth();

    int getCameraHeight();

    boolean isLandscape();

    String getEncoderParams();

    VideoCodecType getVideoEncoderType();

    int getVideoLevel();

    void setType(LiveConfigType type);

    void setBaseData(int width, int height, int frameRate, int bitRate);

    void setCameraParam(int width, int height, int fps);

    void setRealCameraParam(int width, int height, int fps);

    void setRateData(int minBitrate, int initBitrate, int maxBitrate);

    /**
     * 获取视频的质量信息.
     *
     * @return 视频的质量信息
     */
    VideoQuality getVideoQuality();


    class VideoLevel {
        public static final int LEVEL_LOW = 1;
        public static final int MEDIUM = 2;
        public static final int LEVEL_HIGH = 3;
        public static final int LEVEL_ULTRA = 4;
    }

}
