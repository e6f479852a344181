/*
 * Callback that receives the previous and the new SurfaceView when the video view changes.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import android.view.SurfaceView;

/**
 * VideoLib clientLiveRender changed
 *
 */
public interface SurfaceViewChangeListener {
    public void onYSpVideoViewChanged(SurfaceView oldView,
                                      SurfaceView newView);
}
