/*
 * A video view layout that forwards playback, stream linking, scaling and lifecycle calls to the
 * SDK video view it currently contains. Each method looks the inner view up again through
 * getExistingView, so when none exists, calls do nothing and getters return null or false. The
 * clearAndCreateNewViewWrapper methods swap the inner view and tell a registered
 * SurfaceViewChangeListener which surface was replaced. Multi-view mode toggles static, SDK-wide
 * settings; the previous library flag is saved in a static field, and leaving restores it.
 */
package com.yy.mobile.sdkwrapper.yylive.media.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.yy.mobile.WrapperProvider;
import com.yy.mobile.sdkwrapper.yylive.media.SurfaceViewChangeListener;
import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;
import com.yy.mobile.util.log.MLog;
import com.yy.videoplayer.videoview.IVideoInfoCallback;
import com.yy.videoplayer.videoview.YSpVideoView;

public class YVideoViewLayoutWrapper extends YVideoViewLayout implements VideoViewApi {

    private static final String TAG = "YVideoViewLayoutWrapper";

    /**
     * Created lazily by setPlayListner and reused afterwards; later calls replace only its
     * PlayStateListener.
     */
    private PlayNotifyWrapper mNotifyWrapper;

    /**
     * Static, so the value saved by enterMultiVideoViewMode is shared by all instances; the last
     * enter call before a leave decides what is restored.
     */
    private static boolean mIsUseYYVideoLib;

    public YVideoViewLayoutWrapper(Context context) {
        super(context);
    }

    public YVideoViewLayoutWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YVideoViewLayoutWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static boolean isWindowSurfaceCreationSupport() {
        return YVideoViewLayout.isWindowSurfaceCreationSupport();
    }

    @Override
    public ConstantsWrapper.ViewTypeWrapper getViewTypeWrapper() {
        YSpVideoView yVideoView = getExistingView();
        // Null when no inner view exists yet, not a default view type.
        return yVideoView != null ? ConstantsWrapper.convertViewTypeWrapper(yVideoView.getViewType()) : null;
    }

    @Override
    public boolean setScaleMode(ConstantsWrapper.ScaleMode mode) {
        YSpVideoView yVideoView = getExistingView();
        // False both when no inner view exists and when the SDK rejects the mode.
        return yVideoView != null && yVideoView.setScaleMode(ConstantsWrapper.convertScaleMode(mode));
    }

    @Override
    public boolean setScaleModeEx(int videoWidth, ConstantsWrapper.ScaleMode mode) {
        YSpVideoView yVideoView = getExistingView();
        return yVideoView != null && yVideoView.setScaleModeEx(videoWidth, ConstantsWrapper.convertScaleMode(mode));
    }

    @Override
    public ConstantsWrapper.ScaleMode getScaleModeWrapper(int videoWidth) {
        YSpVideoView yVideoView = getExistingView();
        return yVideoView != null ? ConstantsWrapper.convertScaleModeWrapper(yVideoView.getScaleModeEx(videoWidth)) : null;
    }

    @Override
    public Bitmap getVideoScreenshot() {
        YSpVideoView yVideoView = getExistingView();
        return yVideoView != null ? yVideoView.getVideoScreenshot() : null;
    }

    @Override
    public void setPlayListner(PlayStateListener listener) {
        YSpVideoView yVideoView = getExistingView();
        // Without an inner view the listener is dropped, not stored, so it must be set again once
        // the view exists.
        if (yVideoView != null) {
            if (null == mNotifyWrapper) {
                // Obtained from the global provider only once; later calls reuse the same wrapper
                // and attach it to whichever inner view exists then.
                mNotifyWrapper = WrapperProvider.instance.getWrapper().getPlayNotifyWrapper();
            }
            // The listener is set before the wrapper is attached, so callbacks fired right after
            // attaching already reach it.
            mNotifyWrapper.setPlayNotify(listener);
            yVideoView.setPlayListner(mNotifyWrapper);
        }
    }

    @Override
    public void linkToStream(long userGroupId, long streamId) {
        YSpVideoView yVideoView = getExistingView();
        if (yVideoView != null) {
            yVideoView.linkToStream(userGroupId, streamId);
        }
    }

    @Override
    public void unLinkFromStream(long userGroupId, long streamId) {
        YSpVideoView yVideoView = getExistingView();
        if (yVideoView != null) {
            yVideoView.unLinkFromStream(userGroupId, streamId);
        }
    }

    @Override
    public void init() {
        YSpVideoView yVideoView = getExistingView();
        if (yVideoView != null) {
            yVideoView.init();
        }
    }

    @Override
    public void release() {
        YSpVideoView yVideoView = getExistingView();
        if (yVideoView != null) {
            yVideoView.release();
        }
    }

    @Override
    public void onPause() {
        YSpVideoView yVideoView = getExistingView();
        if (yVideoView != null) {
            yVideoView.onPause();
        }
    }

    @Override
    public void onResume() {
        YSpVideoView yVideoView = getExistingView();
        if (yVideoView != null) {
            yVideoView.onResume();
        }
    }

    @Override
    public void setOrientation(ConstantsWrapper.OrientationTypeWrapper orientationType, int degree, boolean isMultiVideoView) {
        YSpVideoView yVideoView = getExistingView();
        if (yVideoView != null) {
            yVideoView.setOrientation(ConstantsWrapper.convertOrientationType(orientationType), degree, isMultiVideoView);
        }
    }

    @Override
    public void onParentSizeChanged(int parentWidth, int parentHeight) {
        YSpVideoView yVideoView = getExistingView();
        if (yVideoView != null) {
            yVideoView.onParentSizeChanged(parentWidth, parentHeight);
        }
    }

    @Override
    public boolean isReleased() {
        YSpVideoView yVideoView = getExistingView();
        if (yVideoView != null) {
            return yVideoView.isReleased();
        } else {
            // A missing inner view counts as not released.
            return false;
        }
    }

    @Override
    public void setVrStream(boolean isVr) {
        YSpVideoView yVideoView = getExistingView();
        if (yVideoView != null) {
            yVideoView.setVrStream(isVr);
        }
    }

    public VideoViewApi clearAndCreateNewViewWrapper(int viewType) {
        SurfaceView oldSurfaceView = getContainView();
        // The old surface must be captured before clearing, because callbackYSpVideoViewChanged
        // compares it with the view that exists after the swap.
        clearAndCreateNewView(viewType);
        callbackYSpVideoViewChanged(oldSurfaceView);
        return this;
    }

    public VideoViewApi clearAndCreateNewViewWrapper() {
        SurfaceView oldSurfaceView = getContainView();
        clearAndCreateNewView();
        callbackYSpVideoViewChanged(oldSurfaceView);
        return this;
    }

    private SurfaceViewChangeListener onYSpVideoViewChangedListener;

    /**
     * Compares the old and new surfaces by identity, and the listener fires only when they differ.
     * For example, an old null and a newly created view fire the listener, while the same object
     * logs a warning and returns. Any Throwable from the lookup or the listener is logged and
     * swallowed, so it does not reach the caller of clearAndCreateNewViewWrapper.
     */
    private void callbackYSpVideoViewChanged(SurfaceView oldSurfaceView) {
        if (onYSpVideoViewChangedListener == null) {
            return;
        }

        try {
            SurfaceView newSurfaceView = getContainView();
            if (newSurfaceView == oldSurfaceView) {
                MLog.warn(TAG, "callbackYSpVideoViewChanged no changed.");
                return;
            }
            MLog.info(TAG, "callbackYSpVideoViewChanged oldSurfaceView :" + oldSurfaceView + ", newSurfaceView :" + newSurfaceView);
            onYSpVideoViewChangedListener.onYSpVideoViewChanged(oldSurfaceView, newSurfaceView);
        } catch (Throwable th) {
            MLog.error(TAG, th);
        }
    }

    public SurfaceView getContainView() {
        YSpVideoView yVideoView = getExistingView();
        if (yVideoView != null) {
            // Assumes the SDK view implementation is a SurfaceView; otherwise the cast throws
            // ClassCastException.
            return (SurfaceView) yVideoView;
        }
        return null;
    }

    @Override
    public YSpVideoView getYspVideoView() {
        YSpVideoView yVideoView = getExistingView();
        // Both branches return the same value as getExistingView.
        if (yVideoView != null) {
            return yVideoView;
        } else {
            return null;
        }
    }

    @Override
    public void setVideoInfoCallback(final PtsUpdateListener callback) {
        // A null callback returns early and leaves any previously set callback in place.
        if (callback == null) {
            return;
        }
        YSpVideoView yVideoView = getExistingView();
        if (yVideoView != null) {
            // Only pts updates are passed through; video size changes are ignored.
            yVideoView.setVideoInfoCallback(new IVideoInfoCallback() {
                @Override
                public void onUpdatePts(long nVideoPts, long nAudioPts) {
                    callback.onUpdatePts(nVideoPts, nAudioPts);
                }

                @Override
                public void onUpdateVideoSizeChanged(long width, int height, int extpara) {
                }
            });
        }
    }

    @Override
    public void linkToStreamExt(long userGroupId, long streamId, int idx) {
        YSpVideoView yVideoView = getExistingView();
        if (yVideoView != null) {
            yVideoView.linkToStreamExt(userGroupId, streamId, idx);
        }
    }

    @Override
    public void unLinkFromStreamExt(long userGroupId, long streamId, int idx) {
        YSpVideoView yVideoView = getExistingView();
        if (yVideoView != null) {
            yVideoView.unLinkFromStreamExt(userGroupId, streamId, idx);
        }
    }

    @Override
    public Bitmap getVideoScreenshotExt(int idx) {
        YSpVideoView yVideoView = getExistingView();
        // Null when no inner view exists.
        return yVideoView != null ? yVideoView.getVideoScreenshotExt(idx) : null;
    }

    @Override
    public void enterMultiVideoViewMode(MultiVideoViewParams params) {
        synchronized (this) {
            // Saves the current flag, then forces the YY video library on before enabling
            // multi-view; leaveMultiVideoViewMode restores the saved flag. Example: if the flag is
            // false, enter sets it true and leave sets it false again. With two enters before a
            // leave, the second enter saves true, so leave keeps it true.
            mIsUseYYVideoLib = YVideoViewLayout.isUseYYVideoLib();
            YVideoViewLayout.setUseYYVideoLib(true);
            YVideoViewLayout.setUseMultiVideoView(true, params);
        }
    }

    @Override
    public void leaveMultiVideoViewMode() {
        synchronized (this) {
            YVideoViewLayout.setUseYYVideoLib(mIsUseYYVideoLib);
            YVideoViewLayout.setUseMultiVideoView(false, null);
        }
    }

    public void setOnYSpVideoViewChangedListener(SurfaceViewChangeListener onYSpVideoViewChangedListener) {
        this.onYSpVideoViewChangedListener = onYSpVideoViewChangedListener;
    }
}
