/*
 * Events sent by LocalPlayControl to its host: play start and end, controller visibility, and
 * play/pause requests.
 */
package com.heytap.yoli.plugin.localvideo.detail.ui.control;

import android.view.ViewGroup;

public interface PlayControlCallback {
    void onStartPlay(ViewGroup container);

    void onEndPlay(ViewGroup container);

    void onControlVisibilityChange(int visibility);

    void onDispatchPlayWhenReady(boolean playWhenReady);
}
