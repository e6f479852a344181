package com.yy.mobile.ui.basicgunview.danmuopengl;

import android.content.Context;

import com.yy.mobile.ui.basicgunview.danmucanvas.view.DanmuViewCanvas;

/**
 * Stand-in for the OpenGL danmu renderer (a renderer is not rebuilt here): the danmu component
 * picks it when the config asks for the OpenGL surface, and it draws the same danmu through the
 * canvas renderer, so the component runs whichever renderer the config names.
 */
public class DanmakuSurfaceView extends DanmuViewCanvas {

    public DanmakuSurfaceView(Context context) {
        super(context);
    }
}
