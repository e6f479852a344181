/*
 * Takes cache progress callbacks from a MediaPlayer2 for a MidAdVideoView; both bodies are empty,
 * so neither percent nor position reaches the view.
 */
package com.valsaro.media.view;

import player.MediaPlayer2;

class MidAdCachingListener implements MediaPlayer2.CacheListener {
    final MidAdVideoView videoView;

    MidAdCachingListener(MidAdVideoView midAdVideoView) {
        this.videoView = midAdVideoView;
    }

    @Override
    public void onCachingUpdate(MediaPlayer2 player, int percent) {
    }

    @Override
    public void onCachingUpdatePos(int playedSecond) {
    }
}
