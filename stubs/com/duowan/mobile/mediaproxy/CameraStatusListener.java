// Stand-in for the camera callbacks of the native media SDK (duowan media proxy), which no
// registry serves: what the engine reports about the camera preview and recording.
package com.duowan.mobile.mediaproxy;

public interface CameraStatusListener {

    enum FailReason {
        UNKNOWN,
        NO_FRONT_CAMERA
    }

    void onPreviewCreated(VideoPreview videoPreview);

    void onPreviewStartSuccess();

    void onPreviewStartFailed();

    void onPreviewStopped();

    void onOpenCameraFailed(FailReason reason, String message);

    void onVideoRecordStarted();

    void onVideoRecordStopped();
}
