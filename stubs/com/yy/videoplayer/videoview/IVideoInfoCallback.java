// Stand-in for the video info callback of the native video player SDK (com.yy.videoplayer),
// which no registry serves: what a player reports about the video it shows.
package com.yy.videoplayer.videoview;

public interface IVideoInfoCallback {
    void onUpdatePts(long nVideoPts, long nAudioPts);

    void onUpdateVideoSizeChanged(long width, int height, int extpara);
}
