/*
 * Holds the mutable settings for one live video encode session: output size, frame rate and bit
 * rate, rate bounds, camera capture size, encoder choice, beauty options and SDK metadata maps.
 * Callers fill it through the LiveEncodeConfig setters and then gate on isValid and
 * isCameraParamValid. reset restores the encode, encoder, beauty and map state. It leaves the rate
 * bounds, camera and real-camera values, screenCapture, isDefault and anchorPosition as they are.
 */
package com.garvato.core.media;

import android.text.TextUtils;

import com.yy.mobile.sdkwrapper.yylive.media.MediaParamConverter;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.VideoQuality;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LiveConfig implements LiveEncodeConfig {

    private static final String TAG = "LiveConfig";

    /**
     * Only levels 1 to 4 have an entry, so a lookup for any other level, including
     * VIDEO_LEVEL_NONE, yields null.
     */
    private static final Map<Integer, VideoQuality> qualityByLevel = new HashMap<Integer, VideoQuality>() {{
        put(1, VideoQuality.Standard);
        put(2, VideoQuality.HD);
        put(3, VideoQuality.Super);
        put(4, VideoQuality.BlueRay);
    }};
    public boolean isDefault;
    public String anchorPosition;
    private boolean screenCapture;

    /**
     * All field initializers run before this body, even those declared below it, so reset sees
     * non-null maps. It also sets isHardwareEncode to true, which its declaration does not.
     */
    public LiveConfig() {
        reset();
    }

    public LiveConfigType type = LiveConfigType.Normal;

    /**
     * 码率等级，0，不限制。[1,4]
     */
    public int videoLevel;

    public int videoWidth;
    public int videoHeight;
    //kbps
    public int minRate = 100;
    /**
     * reset never touches these three rates, and setRateData stores them as given without checking
     * that min is at most cur and cur is at most max.
     */
    public int maxRate = 1200;
    public int curRate = 1200;

    /**
     * fps
     */
    public int videoFrameRate;
    /**
     * kbps
     */
    public int videoBitRate;

    //因视频流可能是竖屏也可能是横屏,后面如有surface input仅供参考
    public int cameraWidth = 720;
    /**
     * These start as portrait 720x1280. setCameraParam overwrites them and updateCameraSize may
     * swap them, but reset does not restore them.
     */
    public int cameraHeight = 1280;
    private int cameraFrameRate = 24;
    public int realCameraWidth;
    public int realCameraHeight;
    public int realCameraFrameRate;

    public int videoEncodePreset = 2;
    public boolean isHardwareEncode;

    /**
     * Concurrent maps, so other threads may read or write them while reset clears them. In this
     * class they are only cleared and printed.
     */
    public Map<Byte, Integer> sdkMetaData = new ConcurrentHashMap<>();
    public Map<Integer, MediaParamConverter.ChannelMetaDataInfo> channelIdToMetaDatas = new ConcurrentHashMap<>();
    public Map<Integer, Integer> mediaConfigs = new ConcurrentHashMap<>();

    public boolean isLandscape;

    public VideoCodecType videoEncoderType = VideoCodecType.HARD_CODEC_H264;
    public String encoderParams;

    public boolean useSdkNewBeauty;
    public String beautyParam;

    public boolean isScreenCapture() {
        return screenCapture;
    }

    public void setScreenCapture(boolean screenCapture) {
        this.screenCapture = screenCapture;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public String getEncoderParams() {
        return encoderParams;
    }

    @Override
    public VideoCodecType getVideoEncoderType() {
        return videoEncoderType;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getCameraWidth() {
        return cameraWidth;
    }

    @Override
    public int getCameraHeight() {
        return cameraHeight;
    }

    @Override
    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    @Override
    public int getVideoBitRate() {
        return videoBitRate;
    }

    @Override
    public int getVideoLevel() {
        return videoLevel;
    }

    @Override
    public VideoQuality getVideoQuality() {
        // Returns null when videoLevel is 0 or outside 1 to 4, so callers must handle a missing
        // quality.
        return qualityByLevel.get(videoLevel);
    }

    @Override
    public boolean isLandscape() {
        return isLandscape;
    }

    public int getCameraFrameRate() {
        // Uses the camera rate only when it is positive and at least the video rate. For example,
        // camera 24 with video 30 gives 30, camera 0 with video 15 gives 15, and camera 24 with
        // video 15 gives 24.
        return (cameraFrameRate > 0 && cameraFrameRate >= videoFrameRate) ? cameraFrameRate : videoFrameRate;
    }

    @Override
    public void setCameraParam(int width, int height, int cameraFrameRate) {
        this.cameraWidth = width;
        this.cameraHeight = height;
        this.cameraFrameRate = cameraFrameRate;
    }

    @Override
    public void setRealCameraParam(int width, int height, int fps) {
        this.realCameraWidth = width;
        this.realCameraHeight = height;
        this.realCameraFrameRate = fps;
    }

    public void updateCameraSize(boolean isLandscape) {
        // Swaps width and height without a temporary when the orientation disagrees with the
        // shape. For example, 720x1280 with isLandscape true becomes 1280x720, while a square size
        // is never swapped.
        if ((isLandscape && cameraWidth < cameraHeight) || (!isLandscape && cameraWidth > cameraHeight)) {
            cameraWidth = cameraWidth + cameraHeight;
            cameraHeight = cameraWidth - cameraHeight;
            cameraWidth = cameraWidth - cameraHeight;
        }
    }

    public boolean isCameraParamValid() {
        // Goes through getCameraFrameRate, so a zero camera frame rate still passes when
        // videoFrameRate is positive.
        return cameraWidth > 0 && cameraHeight > 0 && getCameraFrameRate() > 0;
    }

    @Override
    public void setBaseData(int videoWidth, int videoHeight, int videoFrameRate, int videoBitRate) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoFrameRate = videoFrameRate;
        this.videoBitRate = videoBitRate;
        MLog.info(TAG, "setBaseData  videoWidth=" + videoWidth + "videoHeight=" + videoHeight + " videoFrameRate" + videoFrameRate + " videoBitRate" + videoBitRate);
    }

    @Override
    public void setRateData(int minRate, int maxRate, int curRate) {
        this.minRate = minRate;
        this.maxRate = maxRate;
        this.curRate = curRate;
    }

    @Override
    public LiveConfigType getType() {
        return type;
    }

    @Override
    public void setType(LiveConfigType type) {
        this.type = type;
    }

    public void setEncoder(VideoCodecType videoCodecType, String encoderParams) {
        videoEncoderType = videoCodecType;
        this.encoderParams = encoderParams;
    }

    /**
     * Maps the integer codes 201, 221 and 220 to the matching codec types. Any other value,
     * including 0, falls back to HARD_CODEC_H264.
     */
    public void setEncoder(int encoderType, String encoderParams) {
        switch (encoderType) {
            case 201:
                setEncoder(VideoCodecType.SOFT_CODEC_X264, encoderParams);
                break;
            case 221:
                setEncoder(VideoCodecType.SOFT_CODEC_X265, encoderParams);
                break;
            case 220:
                setEncoder(VideoCodecType.HARD_CODEC_H265, encoderParams);
                break;
            default:
                setEncoder(VideoCodecType.HARD_CODEC_H264, encoderParams);
                break;
        }
    }

    public void setBeautyParam(String beautyParam) {
        // A null or empty parameter leaves useSdkNewBeauty true. A non-empty one sets the flag
        // from its choice entry instead.
        useSdkNewBeauty = true;
        this.beautyParam = beautyParam;
        if (!TextUtils.isEmpty(beautyParam)) {
            useSdkNewBeauty = isNewBeautyParam(beautyParam);
            this.beautyParam = beautyParam;
        }
        MLog.info(TAG, "useSdkNewBeauty: " + useSdkNewBeauty);
    }

    private boolean isNewBeautyParam(String beautyParam) {
        if (TextUtils.isEmpty(beautyParam)) {
            return false;
        }

        // Splits groups on ':' and pairs on '=', and skips any group that does not split into
        // exactly two parts. The first choice key decides the result: "a=1:choice=2" gives true,
        // while "choice=1:choice=2" gives false.
        String[] paramGroups = beautyParam.split(":");
        for (String group : paramGroups) {
            String[] params = group.split("=");
            if (params != null && params.length == 2) {
                if ("choice".equals(params[0])) {
                    return "2".equals(params[1]);
                }
            }
        }

        return false;
    }


    public boolean isValid() {
        // All four base values must be positive. Until setBaseData supplies them, a freshly reset
        // config is invalid because reset zeroes each one.
        return videoWidth > 0 && videoHeight > 0 && videoFrameRate > 0 && videoBitRate > 0;
    }

    public void reset() {
        MLog.info(TAG, "reset");
        type = LiveConfigType.Normal;
        videoLevel = MediaConstants.VIDEO_LEVEL_NONE;
        videoWidth = 0;
        videoHeight = 0;
        videoFrameRate = 0;
        videoBitRate = 0;
        videoEncodePreset = 2;
        isHardwareEncode = true;
        sdkMetaData.clear();
        channelIdToMetaDatas.clear();
        mediaConfigs.clear();
        isLandscape = false;
        useSdkNewBeauty = false;
        beautyParam = "";
        videoEncoderType = VideoCodecType.HARD_CODEC_H264;
        encoderParams = "";

    }

    @Override
    public String toString() {
        return "LiveConfig{" +
                "type=" + type +
                ", videoLevel=" + videoLevel +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", minRate=" + minRate +
                ", maxRate=" + maxRate +
                ", curRate=" + curRate +
                ", videoFrameRate=" + videoFrameRate +
                ", videoBitRate=" + videoBitRate +
                ", cameraWidth=" + cameraWidth +
                ", cameraHeight=" + cameraHeight +
                ", cameraFrameRate=" + cameraFrameRate +
                ", realCameraWidth=" + realCameraWidth +
                ", realCameraHeight=" + realCameraHeight +
                ", realCameraFrameRate=" + realCameraFrameRate +
                ", videoEncodePreset=" + videoEncodePreset +
                ", isHardwareEncode=" + isHardwareEncode +
                ", sdkMetaData=" + sdkMetaData +
                ", channelIdToMetaDatas=" + channelIdToMetaDatas +
                ", mediaConfigs=" + mediaConfigs +
                ", isLandscape=" + isLandscape +
                ", videoEncoderType=" + videoEncoderType +
                ", encoderParams='" + encoderParams + '\'' +
                ", useSdkNewBeauty=" + useSdkNewBeauty +
                ", beautyParam='" + beautyParam + '\'' +
                ", isDefault=" + isDefault +
                ", anchorPosition='" + anchorPosition + '\'' +
                ", isScreenCapture=" + screenCapture +
                '}';
    }
}
