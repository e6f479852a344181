/*
 * Audience video view that can be created from code or inflated from XML. Every constructor calls
 * init, which builds an inner AudienceVideoSource from VideoViewFactory with this layout as its
 * container. All playback, audio, scaling, z-order, visibility and screenshot calls are then
 * forwarded to that inner source.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.AudienceVideoSource;
import com.yy.mobile.sdkwrapper.flowmanagement.base.b.VideoViewFactory;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoScaleMode;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoid.VideoIdentifier;

/**
 * 观众频道渲染视图
 */
public class AudienceVideoView extends FrameLayout implements AudienceVideoSource {
    private static final String TAG = "AudienceVideoView";
    private AudienceVideoSource mAudienceVideoView;

    public AudienceVideoView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AudienceVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudienceVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Must run in every constructor; without it, each forwarding method below would throw a
        // NullPointerException on the null delegate.
        mAudienceVideoView = VideoViewFactory.createAudienceVideoView(this);

        // 不让子布局获取焦点
        setFocusable(false);
        // Combined with setFocusable(false), this keeps key focus away from both the frame and
        // whatever child views the delegate adds.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Starts playback of the stream named by identifier through the delegate; stop and release are
     * forwarded in the same way.
     */
    @Override
    public void start(VideoIdentifier identifier) {
        mAudienceVideoView.start(identifier);
    }

    @Override
    public void stop() {
        mAudienceVideoView.stop();
    }

    @Override
    public void setVideoEnable(boolean enable) {
        mAudienceVideoView.setVideoEnable(enable);
    }

    @Override
    public void setAudioEnable(boolean enable) {
        mAudienceVideoView.setAudioEnable(enable);
    }

    @Override
    public void release() {
        mAudienceVideoView.release();
    }

    @Override
    public void setScaleMode(VideoScaleMode mode) {
        mAudienceVideoView.setScaleMode(mode);
    }

    /**
     * setZOrderMediaOverlay and setZOrderOnTop are forwarded as-is, so how they interact depends
     * on the delegate view.
     */
    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        mAudienceVideoView.setZOrderMediaOverlay(isMediaOverlay);
    }

    @Override
    public void setZOrderOnTop(boolean onTop) {
        mAudienceVideoView.setZOrderOnTop(onTop);
    }

    @Override
    public void setVideoViewVisible(boolean isVisible) {
        mAudienceVideoView.setVideoViewVisible(isVisible);
    }

    /**
     * Returns whatever the delegate produces, which may be null.
     */
    @Override
    public Bitmap getVideoScreenshot() {
        return mAudienceVideoView.getVideoScreenshot();
    }
}
