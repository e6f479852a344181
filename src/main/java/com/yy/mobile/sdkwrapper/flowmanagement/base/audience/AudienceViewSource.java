package com.yy.mobile.sdkwrapper.flowmanagement.base.audience;

import android.graphics.Bitmap;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoScaleMode;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoid.VideoIdentifier;

/**
 * Playback surface driven by a VideoIdentifier: start takes the id to play, while stop and release
 * take no arguments.
 */
public interface AudienceViewSource {

    void start(VideoIdentifier liveVideoId);
    void stop();
    void release();
    void setScaleMode(VideoScaleMode scaleMode);
    void setZOrderOnTop(boolean onTop);
    void setZOrderMediaOverlay(boolean isMediaOverlay);
    void setVideoViewVisible(boolean visible);
    void setVideoEnable(boolean visible);
    void setAudioEnable(boolean visible);
    Bitmap getVideoScreenshot();
}
