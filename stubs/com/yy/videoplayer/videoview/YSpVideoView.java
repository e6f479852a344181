// Stand-in for the video view of the native video player SDK (com.yy.videoplayer), which no
// registry serves: a plain surface that keeps the settings the app gives it. No native renderer
// exists, so it links to no stream and shows no frames.
package com.yy.videoplayer.videoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;

import com.yy.videoplayer.decoder.PlayNotify;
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
    private boolean paused;
    private final Map<Integer, VideoConstant.ScaleMode> scaleModesByWidth = new HashMap<>();
    private PlayNotify.PlayListner playListener;
    private OrientationType orientationType = OrientationType.Normal;
    private int orientationDegree;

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

    public boolean setScaleMode(VideoConstant.ScaleMode mode) {
        scaleMode = mode;
        return true;
    }

    /** A scale mode for videos of the given width; other widths keep the general mode. */
    public boolean setScaleModeEx(int videoWidth, VideoConstant.ScaleMode mode) {
        scaleModesByWidth.put(videoWidth, mode);
        return true;
    }

    public VideoConstant.ScaleMode getScaleModeEx(int videoWidth) {
        VideoConstant.ScaleMode mode = scaleModesByWidth.get(videoWidth);
        return mode != null ? mode : scaleMode;
    }

    public void setPlayListner(PlayNotify.PlayListner listener) {
        playListener = listener;
    }

    public void setOrientation(OrientationType type, int degree, boolean isMultiVideoView) {
        orientationType = type;
        orientationDegree = degree;
    }

    /** The surface follows its parent's layout; there is no renderer to resize. */
    public void onParentSizeChanged(int parentWidth, int parentHeight) {
    }

    public void init() {
        released = false;
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isReleased() {
        return released;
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

    /** Linking one of several streams shown in this view: no native renderer, always false. */
    public boolean linkToStreamExt(long userGroupId, long streamId, int idx) {
        return false;
    }

    public boolean unLinkFromStreamExt(long userGroupId, long streamId, int idx) {
        return false;
    }

    public Bitmap getVideoScreenshotExt(int idx) {
        return null;
    }

    public void release() {
        released = true;
        videoInfoCallback = null;
        playListener = null;
    }
}
