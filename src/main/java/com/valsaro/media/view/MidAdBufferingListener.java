/*
 * Forwards a MediaPlayer2's buffering events to the listener of a MidAdVideoView, logging each one
 * under the view's tag. The view's preparing flag decides how a progress update is routed: while
 * the flag is set, the update counts as preparation progress, and otherwise it counts as
 * rebuffering.
 */
package com.valsaro.media.view;

import common.PortStatusInfo;

import player.MediaPlayer2;

class MidAdBufferingListener implements MediaPlayer2.BufferingListener {
    final MidAdVideoView videoView;

    MidAdBufferingListener(MidAdVideoView midAdVideoView) {
        this.videoView = midAdVideoView;
    }

    @Override
    public void onBufferingStart(MediaPlayer2 mediaPlayer) {
        PortStatusInfo.log(this.videoView.tag, "onBufferingStart");
        if (this.videoView.listener != null) {
            // Zero percent and zero position mark the start of a buffering phase, before any real
            // update arrives.
            this.videoView.listener.onUpdateBuffering(0, 0);
        }
    }

    @Override
    public void onBufferingEnd(MediaPlayer2 mediaPlayer) {
        PortStatusInfo.log(this.videoView.tag, "onBufferingEnd");
        if (this.videoView.listener != null) {
            this.videoView.listener.onBufferCompleted();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer2 mediaPlayer, int percentage, int cachedPosition) {
        PortStatusInfo.log(this.videoView.tag, "onBufferingUpdate, percent = " + percentage);
        // MidAdPreparedListener.onPrepared clears preparing on its way out, so updates after the
        // first prepare go to onUpdateBuffering.
        if (this.videoView.preparing) {
            if (this.videoView.listener != null) {
                this.videoView.listener.onUpdatePreparing(percentage, cachedPosition);
            }
        } else if (this.videoView.listener != null) {
            this.videoView.listener.onUpdateBuffering(percentage, cachedPosition);
        }
    }
}
