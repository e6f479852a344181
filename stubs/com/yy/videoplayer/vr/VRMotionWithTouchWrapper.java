// Stand-in for the VR view control of the native video player SDK (com.yy.videoplayer), which no
// registry serves: without the renderer there is no VR picture to turn.
package com.yy.videoplayer.vr;

import android.content.Context;

public class VRMotionWithTouchWrapper {

    public VRMotionWithTouchWrapper(Context context) {
    }
}
