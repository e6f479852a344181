package com.yy.mobile.sdkwrapper.flowmanagement.base.audience;

import android.graphics.Bitmap;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoScaleMode;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoid.VideoIdentifier;

/**
 * Playback surface driven by a VideoIdentifier: the container view and the source that plays
 * into it share these calls.
 */
public interface AudienceVideoSource {

    void start(VideoIdentifier identifier);
    void stop();
    void release();
    void setScaleMode(VideoScaleMode scaleMode);
    void setZOrderOnTop(boolean onTop);
    void setZOrderMediaOverlay(boolean isMediaOverlay);
    void setVideoViewVisible(boolean visible);
    void setVideoEnable(boolean enable);
    void setAudioEnable(boolean enable);
    Bitmap getVideoScreenshot();
}
