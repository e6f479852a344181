package com.yy.yylivekit;

import com.yy.videoplayer.videoview.IVideoInfoCallback;
import com.yy.yylivekit.log.YLKLog;

/**
 * The live kit's listener for the video library: logs the video size changes that the player
 * reports.
 */
public class VideoInfoCallback implements IVideoInfoCallback {

    private static final String TAG = "VideoInfoCallback";

    @Override
    public void onUpdatePts(long nVideoPts, long nAudioPts) {
    }

    @Override
    public void onUpdateVideoSizeChanged(long width, int height, int extpara) {
        YLKLog.i(TAG, "onUpdateVideoSizeChanged width:" + width + ",height:" + height + ",extpara:" + extpara);
    }
}
