// Stand-in for the Sohu player engine (com.sohu.player.glcommon, plain): the off-screen EGL
// surface ScreenEncoder draws the recorded frames into. Nothing is bound or swapped.
package com.sohu.player.glcommon;

public class OffscreenSurface {

    private EglCore eglCore;
    private final int width;
    private final int height;

    public OffscreenSurface(EglCore eglCore, int width, int height) {
        this.eglCore = eglCore;
        this.width = width;
        this.height = height;
    }

    public void makeCurrent() {
    }

    public void swapBuffers() {
    }

    public void release() {
        eglCore = null;
    }
}
