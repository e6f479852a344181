// Stand-in for the video view container of the native media SDK (duowan media library), which no
// registry serves: a plain layout that holds one plain video view at a time (no native renderer
// exists, so the view shows no frames), and the SDK-wide switches that the live code reads and
// sets.
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yy.videoplayer.videoview.YSpVideoView;

public class YVideoViewLayout extends FrameLayout {

    private static volatile boolean useYYVideoLib = false;
    private static volatile boolean windowSurfaceSupport = false;

    public YVideoViewLayout(Context context) {
        super(context);
    }

    public YVideoViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YVideoViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static boolean isUseYYVideoLib() {
        return useYYVideoLib;
    }

    public static void setUseYYVideoLib(boolean use) {
        useYYVideoLib = use;
    }

    /** A window surface needs the native renderer, which is absent: stays unsupported. */
    public static void checkWindowsSurfaceSupport() {
        windowSurfaceSupport = false;
    }

    public static boolean isWindowSurfaceCreationSupport() {
        return windowSurfaceSupport;
    }

    private static volatile boolean useMultiVideoView = false;
    private static volatile Object multiVideoViewParams;

    /** Keeps the multi-view switch and its parameters; the plain views draw nothing either way. */
    public static void setUseMultiVideoView(boolean use, Object params) {
        useMultiVideoView = use;
        multiVideoViewParams = params;
    }

    private YSpVideoView existingView;

    /** The video view in this layout, null until one is created. */
    public YSpVideoView getExistingView() {
        return existingView;
    }

    /** Replaces the layout's video view with a new one that fills it. */
    public YSpVideoView clearAndCreateNewView() {
        removeAllVideoViews();
        existingView = new YSpVideoView(getContext());
        addView(existingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return existingView;
    }

    /** Same as clearAndCreateNewView(); without a decoder every type gets the plain view. */
    public YSpVideoView clearAndCreateNewView(int decoderType) {
        return clearAndCreateNewView();
    }

    /** Texture, surface and playback views are all the plain view here: no renderer tells them apart. */
    public YSpVideoView clearAndCreateNewViewPreferTextureView(int decoderType) {
        return clearAndCreateNewView(decoderType);
    }

    public YSpVideoView clearAndCreateNewViewPreferSurfaceView(int decoderType) {
        return clearAndCreateNewView(decoderType);
    }

    public YSpVideoView clearAndCreateView4Playback(int decoderType) {
        return clearAndCreateNewView(decoderType);
    }

    public void removeAllVideoViews() {
        removeAllViews();
        existingView = null;
    }
}
