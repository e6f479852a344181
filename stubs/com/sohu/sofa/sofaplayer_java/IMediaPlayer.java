// Stand-in for the Sofa media player SDK (com.sohu.sofa.sofaplayer_java): the player's callbacks.
package com.sohu.sofa.sofaplayer_java;

public interface IMediaPlayer {
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int frameWidth, int frameHeight, float pixelAspectRatio, int degrees);
    }

    interface OnErrorListener {
        void onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnInfoListener {
        void onInfo(IMediaPlayer mp, int what, int extra, String info);
    }

    interface OnBufferingUpdateListener {
        void onBufferingStart(IMediaPlayer mp, int extra1, long extra2);

        void onBufferingUpdate(IMediaPlayer mp, int percent, long bytesPerSec);

        void onBufferingEnd(IMediaPlayer mp);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnStoppedListener {
        void onStopped(IMediaPlayer mp);
    }

    interface OnFirstVideoFrameRenderedListener {
        void onFirstVideoFrameRendered(IMediaPlayer mp);
    }

    interface OnPlayerStateChangedListener {
        void onPlayerStateChanged(IMediaPlayer mp, int oldState, int newState);
    }

    interface OnDidNetworkListener {
        void onDidNetwork(IMediaPlayer mp, SofaMediaPlayerMonitor monitor);
    }

    interface OnVideoCodecCreatedListener {
        void onVideoCodecCreated(IMediaPlayer mp);
    }

    interface OnAudioCodecCreatedListener {
        void onAudioCodecCreated(IMediaPlayer mp);
    }

    SofaMediaPlayerMonitor syncMonitor();
}
