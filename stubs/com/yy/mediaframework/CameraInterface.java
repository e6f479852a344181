// Stand-in for the camera of the native media SDK (com.yy.mediaframework), which no registry
// serves: the resolution modes that preview settings name.
package com.yy.mediaframework;

public class CameraInterface {

    public enum CameraResolutionMode {
        CAMERA_RESOLUTION_RANGE_MODE,
        CAMERA_RESOLUTION_FIXED_MODE
    }
}
