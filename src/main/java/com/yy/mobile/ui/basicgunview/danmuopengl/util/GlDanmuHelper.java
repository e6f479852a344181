package com.yy.mobile.ui.basicgunview.danmuopengl.util;

/**
 * Stand-in for the OpenGL danmu renderer's shared state (see DanmakuSurfaceView): the danmu
 * component resets it before it makes or reopens its view. The stand-in draws through the canvas
 * renderer and holds no GL state, so there is nothing to release.
 */
public final class GlDanmuHelper {

    private GlDanmuHelper() {
    }

    public static void uninit() {
    }
}
