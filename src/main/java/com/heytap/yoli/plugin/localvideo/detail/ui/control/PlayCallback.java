/*
 * Callback interface that passes play-when-ready changes, control visibility changes, playback end
 * and first-frame events to an implementer, with the container given for the last two.
 */
package com.heytap.yoli.plugin.localvideo.detail.ui.control;

import android.view.ViewGroup;

public interface PlayCallback {
    void onDispatchPlayWhenReady(boolean playWhenReady);
    void onControlVisibilityChange(int visibility);
    void onPlaybackEnded(ViewGroup container);
    void onFirstFrameShown(ViewGroup container);
}
