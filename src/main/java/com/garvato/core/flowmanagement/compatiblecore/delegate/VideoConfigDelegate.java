/*
 * Collects video width, height, bit rate and frame rate into one shared VideoParams object,
 * storing each value exactly as given.
 */
package com.garvato.core.flowmanagement.compatiblecore.delegate;

import com.garvato.core.media.VideoParams;

public class VideoConfigDelegate extends com.garvato.core.flowmanagement.compatiblecore.BaseDelegate {

    /**
     * Created with the delegate, so getVideoConfig never returns null, even before any setter
     * runs.
     */
    private VideoParams videoConfig = new VideoParams();

    /**
     * 设置视频的widht、height。
     */
    public void setVideoSize(final int width, final int height) {
        videoConfig.videoWidth = width;
        videoConfig.videoHeight = height;
    }

    /**
     * 设置视频的码率、帧率。
     */
    public void setVideoBitRateAndFrameRate(final int bitRate, final int frameRate) {
        videoConfig.videoBitRate = bitRate;
        videoConfig.videoFrameRate = frameRate;
    }

    public VideoParams getVideoConfig() {
        // Returns the live object rather than a snapshot, so later setter calls also change what
        // earlier callers hold.
        return videoConfig;
    }

}
