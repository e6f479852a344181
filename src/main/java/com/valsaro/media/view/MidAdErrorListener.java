/*
 * Handles a MediaPlayer2 error for a MidAdVideoView: it logs the code, stops the view, sets
 * current and target state to -1, tells the listener, and then closes the player with TYPE_ERROR
 * and the same code.
 */
package com.valsaro.media.view;

import common.PortStatusInfo;

import com.valsaro.media.player.PlayerCloseType;

import player.MediaPlayer2;

class MidAdErrorListener implements MediaPlayer2.ErrorListener {
    final MidAdVideoView videoView;

    MidAdErrorListener(MidAdVideoView midAdVideoView) {
        this.videoView = midAdVideoView;
    }

    @Override
    public boolean onError(MediaPlayer2 player, int errorCode) {
        PortStatusInfo.log(this.videoView.tag, "onError : " + errorCode);
        PortStatusInfo.print((Object) "fyf-----------------OnErrorListener()调用stopSelf");
        this.videoView.stopSelf();
        this.videoView.currentState = -1;
        this.videoView.targetState = -1;
        if (this.videoView.listener != null) {
            this.videoView.listener.onError(errorCode);
        }
        this.videoView.closePlayerOnError(PlayerCloseType.TYPE_ERROR, errorCode);
        // Returns true for every error code.
        return true;
    }
}
