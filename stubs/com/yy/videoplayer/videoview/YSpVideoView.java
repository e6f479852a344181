// Stand-in for the video view of the native video player SDK (com.yy.videoplayer), which no
// registry serves: a plain surface that keeps the settings the app gives it. No native renderer
// exists, so it links to no stream and shows no frames.
package com.yy.videoplayer.videoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.yy.videoplayer.decoder.VideoConstant;
import com.yy.videoplayer.render.YYSoftDecRender;

public class YSpVideoView extends SurfaceView {

    public enum ViewType {
        GLView, SFView, TXView, SFHardView, TXHardView, CustomGLView
    }

    public enum OrientationType {
        Normal, Auto, Force
    }

    private VideoConstant.ScaleMode scaleMode = VideoConstant.ScaleMode.AspectFit;
    private IVideoInfoCallback videoInfoCallback;
    private boolean vrStream;
    private boolean released;

    public YSpVideoView(Context context) {
        super(context);
    }

    /** A plain surface view. */
    public ViewType getViewType() {
        return ViewType.SFView;
    }

    /** The renderer that feeds a GL view; a surface view has none. */
    public YYSoftDecRender getRenderFrameBuffer() {
        return null;
    }

    public void stopRender() {
    }

    public void setScaleMode(VideoConstant.ScaleMode mode) {
        scaleMode = mode;
    }

    public void setVrStream(boolean vrStream) {
        this.vrStream = vrStream;
    }

    public void setVideoInfoCallback(IVideoInfoCallback callback) {
        videoInfoCallback = callback;
    }

    /** Nothing is rendered, so there is no picture to take. */
    public Bitmap getVideoScreenshot() {
        return null;
    }

    /** No native renderer to link: always false. */
    public boolean linkToStream(long userGroupId, long streamId) {
        return false;
    }

    public boolean unLinkFromStream(long userGroupId, long streamId) {
        return false;
    }

    public void release() {
        released = true;
        videoInfoCallback = null;
    }
}
