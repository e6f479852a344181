/*
 * Callbacks through which a video page reports cover taps, play-button taps and changes in control
 * visibility.
 */
package com.heytap.yoli.plugin.localvideo.detail.adapter;

import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

public interface ItemViewListener {

    void onCoverClicked(LocalVideoInfo localVideoInfo);

    void onPlayButtonClicked(LocalVideoInfo localVideoInfo);

    void onControlVisibilityChange(int visibility);
}
