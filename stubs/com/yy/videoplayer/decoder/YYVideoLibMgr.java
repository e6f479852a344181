// Stand-in for the setup of the native video player SDK (com.yy.videoplayer), which no registry
// serves: it keeps the app's details and the video info listener; there is no native library to
// start.
package com.yy.videoplayer.decoder;

import android.content.Context;

import com.yy.videoplayer.videoview.IVideoInfoCallback;

public class YYVideoLibMgr {

    private static final YYVideoLibMgr INSTANCE = new YYVideoLibMgr();

    private Context context;
    private IVideoInfoCallback videoInfoListener;

    public static YYVideoLibMgr instance() {
        return INSTANCE;
    }

    public void init(Context context, String appVersion, String appName, String osVersion, String model, String extra) {
        this.context = context;
    }

    public void setVideoInfoListener(IVideoInfoCallback listener) {
        this.videoInfoListener = listener;
    }
}
