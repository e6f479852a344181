// Stand-in for the play notifications of the native video player SDK (com.yy.videoplayer), which
// no registry serves: the listener that a video view calls about its stream.
package com.yy.videoplayer.decoder;

public class PlayNotify {

    public interface PlayListner {
        void OnPlayStart(long uid);

        void OnPlayPause(long uid);

        void OnPlayEnd();

        void OnNoFrameCnt(int oldFrameCnt);

        void OnPlayResume(long uid);
    }
}
