/*
 * Ends a MidAdVideoView's playback when its MediaPlayer2 reports completion: the view stops
 * itself, current and target state drop to 0, the listener hears onCompleted, and the player is
 * closed with TYPE_COMPLETE.
 */
package com.valsaro.media.view;

import common.PortStatusInfo;

import com.valsaro.media.player.PlayerCloseType;

import player.MediaPlayer2;

class MidAdCompletionListener implements MediaPlayer2.CompletionListener {
    final MidAdVideoView videoView;

    MidAdCompletionListener(MidAdVideoView midAdVideoView) {
        this.videoView = midAdVideoView;
    }

    @Override
    public void onCompletion(MediaPlayer2 player) {
        PortStatusInfo.log(this.videoView.tag, "onCompletion");
        PortStatusInfo.print((Object) "fyf-----------------OnCompletionListener()调用stopSelf");
        this.videoView.stopSelf();
        this.videoView.currentState = 0;
        this.videoView.targetState = 0;
        if (this.videoView.listener != null) {
            this.videoView.listener.onCompleted();
        }
        // This runs after the listener call, so onCompleted fires before the player is closed.
        this.videoView.closePlayer(PlayerCloseType.TYPE_COMPLETE);
    }
}
