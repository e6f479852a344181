/*
 * Adds callbacks for playback start, end and play-when-ready changes to ItemViewListener.
 */
package com.heytap.yoli.plugin.localvideo.detail.adapter;

public interface PlaybackListener extends ItemViewListener {
    void onStartPlay();
    void onEndPlay();
    void onDispatchPlayWhenReady(boolean playWhenReady);
}
