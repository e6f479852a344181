// Stand-in for the Sohu player engine (com.sohu.player, plain): its GL render thread. It offers
// no GLES 2.0 context (enableGLES20 is false), so the player draws straight to the view's surface
// and never asks this thread to render.
package com.sohu.player;

import android.view.View;

public class RenderThread implements ValsaRoRender.RenderRequester {

    private final View view;
    private ValsaRoRender renderer;
    private int renderMode;

    public RenderThread(View view) {
        this.view = view;
    }

    public void setRenderer(ValsaRoRender renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public boolean enableGLES20() {
        return false;
    }

    public void surfaceCreated() {
    }

    public void surfaceChanged(int width, int height) {
    }

    public void surfaceDestroyed() {
    }

    @Override
    public void requestRender() {
    }

    public void requestExitAndWait() {
        renderer = null;
    }
}
