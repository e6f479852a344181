// Stand-in for the camera helpers of the native media SDK (com.yy.mediaframework), which no
// registry serves: the camera sides that preview settings name.
package com.yy.mediaframework;

public class CameraUtils {

    public enum CameraFacing {
        FacingBack,
        FacingFront
    }
}
