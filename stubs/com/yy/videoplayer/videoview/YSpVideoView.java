// Stand-in for the video view of the native video player SDK (com.yy.videoplayer), which no
// registry serves: the kinds of view and the calls that the engine makes on one.
package com.yy.videoplayer.videoview;

import com.yy.videoplayer.render.YYSoftDecRender;

public interface YSpVideoView {

    enum ViewType {
        GLView, SFView, TXView, SFHardView, TXHardView, CustomGLView
    }

    enum OrientationType {
        Normal, Auto, Force
    }

    ViewType getViewType();

    /** The renderer that feeds a GL view; null for other kinds. */
    YYSoftDecRender getRenderFrameBuffer();

    void stopRender();
}
