/*
 * Declares what a live video view must offer. Streams are linked and unlinked by a user group id
 * and stream id pair, and the Ext variants add an index. It also covers scale mode, screenshots,
 * orientation, the activity lifecycle and a multi-view mode.
 */
package com.yy.mobile.sdkwrapper.yylive.media.ui;

import android.graphics.Bitmap;

import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;
import com.yy.videoplayer.videoview.YSpVideoView;

/**
 * A live video view: links streams to the view and controls how it shows them.
 */
public interface VideoViewApi {

    ConstantsWrapper.ViewTypeWrapper getViewTypeWrapper();

    boolean setScaleMode(ConstantsWrapper.ScaleMode mode);

    boolean setScaleModeEx(int videoWidth, ConstantsWrapper.ScaleMode mode);

    ConstantsWrapper.ScaleMode getScaleModeWrapper(int videoWidth);

    Bitmap getVideoScreenshot();

    void setPlayListner(PlayStateListener listener);

    /**
     * The same userGroupId and streamId pair passed here is what unLinkFromStream takes to undo
     * the link.
     */
    void linkToStream(long userGroupId, long streamId);

    void unLinkFromStream(long userGroupId, long streamId);

    void init();

    /**
     * After this call, isReleased lets callers check the state before touching the view again.
     */
    void release();

    void onPause();

    void onResume();

    void setOrientation(ConstantsWrapper.OrientationTypeWrapper orientationType, int degree, boolean isMultiVideoView);

    void onParentSizeChanged(int parentWidth, int parentHeight);

    boolean isReleased();

    void setVrStream(boolean isVr);

    YSpVideoView getYspVideoView();

    void setVideoInfoCallback(PtsUpdateListener callback);

    void linkToStreamExt(long userGroupId, long streamId, int idx);

    void unLinkFromStreamExt(long userGroupId, long streamId, int idx);

    Bitmap getVideoScreenshotExt(int idx);

    /**
     * The params carry the draw positions; leaveMultiVideoViewMode is the matching exit call.
     */
    void enterMultiVideoViewMode(MultiVideoViewParams params);

    void leaveMultiVideoViewMode();

    VideoViewApi clearAndCreateNewViewWrapper(int viewType);

    VideoViewApi clearAndCreateNewViewWrapper();
}
