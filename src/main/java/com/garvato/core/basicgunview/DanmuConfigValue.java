package com.garvato.core.basicgunview;

/**
 * Which view draws the danmu of a channel: an OpenGL surface or a plain canvas.
 */
public enum DanmuConfigValue {
    OpenGLSurfaceView,
    Canvas
}
