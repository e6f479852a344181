/*
 * Records the latest byte count a MediaPlayer2 reports into a VideoPlayer2's trafficBytes,
 * replacing the previous value rather than adding to it; VideoPlayerPreparedListener resets it to
 * 0 when the current player is prepared.
 */
package com.valsaro.media.view;

import common.PortStatusInfo;

import player.MediaPlayer2;

class VideoPlayerTrafficListener implements MediaPlayer2.ByteCountListener {
    final VideoPlayer2 videoPlayer;

    VideoPlayerTrafficListener(VideoPlayer2 videoPlayer2) {
        this.videoPlayer = videoPlayer2;
    }

    @Override
    public void onTrafficUpdate(MediaPlayer2 mp, long byteAmount) {
        PortStatusInfo.logObject(this.videoPlayer.tag, (Object) ("fyf-------onTrafficUpdate() call with: " + byteAmount));
        this.videoPlayer.trafficBytes = byteAmount;
    }
}
