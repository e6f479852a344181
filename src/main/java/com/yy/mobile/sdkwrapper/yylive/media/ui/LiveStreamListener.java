/*
 * Callback contract for camera preview, video recording and live link events, expressed in the
 * wrapper's own types so callers need not import the media SDK's listener types.
 */
package com.yy.mobile.sdkwrapper.yylive.media.ui;

import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;

public interface LiveStreamListener {
    void onPreviewCreated(VideoPreviewWrapper previewWrapper);

    void onPreviewStartSuccess();

    void onPreviewStartFailed();

    void onPreviewStopped();

    void onOpenCameraFailed(ConstantsWrapper.FailReasonWrapper reason, String message);

    void onVideoRecordStarted();

    void onVideoRecordStopped();

    void onLiveLinkConnected(int type);

    void onLiveLinkDisconnected(int type);
}
