/*
 * Extends CoreService with playback and host hooks: a full-screen toggle, a context setter, a
 * playing query, and resume and pause.
 */
package com.garvato.core.mobilelive;

import android.content.Context;

import com.garvato.core.CoreService;

public interface MobileLiveSession extends CoreService {
    void setFullScreen(boolean fullScreen);

    void setContext(Context context);

    boolean isPlaying();

    void onResume();

    void onPause();
}
