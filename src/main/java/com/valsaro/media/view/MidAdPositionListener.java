/*
 * Relays each position tick to the MidAdVideoView's listener, together with the total played time
 * in milliseconds.
 */
package com.valsaro.media.view;

import player.MediaPlayer2;

class MidAdPositionListener implements MediaPlayer2.OnPositionUpdateListener {
    final MidAdVideoView videoView;

    MidAdPositionListener(MidAdVideoView midAdVideoView) {
        this.videoView = midAdVideoView;
    }

    @Override
    public void onUpdatePosition(int curPos) {
        if (this.videoView.listener != null) {
            this.videoView.listener.onUpdatePosition(curPos);
        }
        long curPlayedTime = 0;
        if (this.videoView.startTimeMillis > 0) {
            // Played time is playedBeforeMillis plus the wall-clock span since startTimeMillis;
            // 5000 before and a start 3000 ms ago give 8000. The value stays 0 while
            // startTimeMillis is not positive.
            curPlayedTime = this.videoView.playedBeforeMillis + Math.abs(System.currentTimeMillis() - this.videoView.startTimeMillis);
        }
        if (this.videoView.listener != null) {
            this.videoView.listener.onUpdatePlayedTime(curPlayedTime);
        }
    }
}
