// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): told about camera motion in 360 video.
package com.google.android.exoplayer2.video.spherical;

public interface CameraMotionListener {
    void onCameraMotion(long timeUs, float[] rotation);

    void onCameraMotionReset();
}
