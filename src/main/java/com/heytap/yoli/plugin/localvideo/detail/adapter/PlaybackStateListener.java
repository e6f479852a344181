/*
 * Adds playback start, end and play-when-ready events to the item callbacks.
 */
package com.heytap.yoli.plugin.localvideo.detail.adapter;

public interface PlaybackStateListener extends ItemViewListener {
    void onStartPlay();

    void onEndPlay();

    void onDispatchPlayWhenReady(boolean playWhenReady);
}
