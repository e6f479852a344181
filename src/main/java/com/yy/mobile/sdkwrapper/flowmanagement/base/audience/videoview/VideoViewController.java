/*
 * Drives the audience video views. After initVideoView sets up the view rectangles, with an
 * optional background, the caller starts and stops playback, maps uids to seat indexes, and
 * finally calls release.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoview;

import android.content.Context;
import android.graphics.Bitmap;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoViewRect;

public interface VideoViewController {
    void initVideoView(Context ctx, VideoViewRect[] videoViewRectList);
    /**
     * This overload also takes a background rectangle and bitmap to show behind the video views.
     */
    void initVideoView(Context ctx, VideoViewRect[] videoViewRectList,
                       VideoViewRect bkgRect, Bitmap bkgBmp);

    Bitmap getVideoScreenshot();

    /**
     * The controller calls this callback to look up the seat for a uid.
     */
    void setUpdateVideoSeatCallback(VideoSeatCallback callback);

    void setZOrderMediaOverlay(boolean isMediaOverlay);
    void setZOrderOnTop(boolean onTop);

    void start();
    void stop();
    void setVideoEnable(boolean stop);
    void updateVideoIndex(long uid, int videoIndex);
    /**
     * Playback can be stopped either by seat index here or by uid in stopVideoByUid.
     */
    void stopVideoByVideoIndex(int videoIndex);
    void stopVideoByUid(long uid);
    void release();
}
