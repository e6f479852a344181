/*
 * Adapts the media SDK's LiveLinkListener callbacks to a LiveStreamListener. Each callback is
 * forwarded directly on the calling thread. Only two translate their arguments: the preview is
 * wrapped in a new VideoPreviewWrapper, and the camera fail reason is mapped through
 * ConstantsWrapper.
 */
package com.yy.mobile.sdkwrapper.yylive.media.ui;

import androidx.annotation.NonNull;

import com.duowan.mobile.mediaproxy.CameraStatusListener;
import com.duowan.mobile.mediaproxy.VideoPreview;
import com.norletix.video.LiveLinkListener;
import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;

public class LiveStreamListenerWrapper implements LiveLinkListener {
    private LiveStreamListener listener;

    /**
     * The delegate is fixed at construction and every callback dereferences it, so it must not be
     * null.
     */
    public LiveStreamListenerWrapper(@NonNull LiveStreamListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLiveLinkConnected(int linkIndex) {
        listener.onLiveLinkConnected(linkIndex);
    }

    @Override
    public void onLiveLinkDisconnected(int linkIndex) {
        listener.onLiveLinkDisconnected(linkIndex);
    }

    @Override
    public void onPreviewCreated(VideoPreview videoPreview) {
        // Each call creates a new wrapper object, so two callbacks for the same preview produce
        // distinct wrappers.
        listener.onPreviewCreated(new VideoPreviewWrapper(videoPreview));
    }

    @Override
    public void onPreviewStartSuccess() {
        listener.onPreviewStartSuccess();
    }

    @Override
    public void onPreviewStartFailed() {
        listener.onPreviewStartFailed();
    }

    @Override
    public void onPreviewStopped() {
        listener.onPreviewStopped();
    }

    @Override
    public void onOpenCameraFailed(CameraStatusListener.FailReason reason, String message) {
        listener.onOpenCameraFailed(ConstantsWrapper.convertFailReasonWrapper(reason), message);
    }

    @Override
    public void onVideoRecordStarted() {
        listener.onVideoRecordStarted();
    }

    @Override
    public void onVideoRecordStopped() {
        listener.onVideoRecordStopped();
    }
}
