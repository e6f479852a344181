// Stand-in for the Sohu player engine (com.sohu.player.glcommon, plain): the EGL display and
// context that ScreenEncoder records through. It holds the shared context only.
package com.sohu.player.glcommon;

import android.opengl.EGLContext;

public class EglCore {

    private EGLContext sharedContext;
    private final int flags;

    public EglCore(EGLContext sharedContext, int flags) {
        this.sharedContext = sharedContext;
        this.flags = flags;
    }

    public void release() {
        sharedContext = null;
    }
}
