// Stand-in for the camera preview of the native media SDK (duowan media proxy), which no registry
// serves: the view that the SDK hands to CameraStatusListener.onPreviewCreated. Without the
// engine no preview is ever created.
package com.duowan.mobile.mediaproxy;

import android.graphics.Bitmap;

import com.yy.videoplayer.decoder.VideoConstant;

public interface VideoPreview {

    /** The size the preview is encoded at. */
    class VideoSize {
        public final int width;
        public final int height;

        public VideoSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    Bitmap getPreviewScreenshot();

    VideoSize getVideoEncodeSize();

    void setScaleMode(VideoConstant.ScaleMode scaleMode);
}
