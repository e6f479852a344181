// Stand-in for the constants of the native video player SDK (com.yy.videoplayer), which no
// registry serves: the enums that the app converts its own settings to.
package com.yy.videoplayer.decoder;

public class VideoConstant {

    public enum ScaleMode {
        FillParent,
        AspectFit,
        ClipToBounds
    }

    public enum CameraType {
        FACING_BACK,
        FACING_FRONT
    }

    public enum RotationAngle {
        ROTATION_0,
        ROTATION_90,
        ROTATION_180,
        ROTATION_270
    }

    public enum WaterMarkOrigin {
        LeftTop,
        RightTop,
        LeftBottom,
        RightBottom
    }
}
