/*
 * Implements every PlayerListener callback as an empty method, so a subclass can override only the
 * events it handles and ignore the rest.
 */
package com.heytap.mid_kit.common.playback;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerListener;

public class PlaybackListenerAdapter implements PlayerListener {
    @Override
    public void onPrepare(Playable playable, String reason) {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onPlay() {
    }

    @Override
    public void onPositionUpdate(long position) {
    }

    @Override
    public void onBufferingUpdate(long percent) {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingStop() {
    }

    @Override
    public void onVideoSizeChange(int width, int height, int unappliedRotationDegrees, float pixelAspectRatio) {
    }

    @Override
    public void onRenderStart() {
    }

    @Override
    public void onComplete() {
    }

    /**
     * Errors are ignored here as well; a subclass must override this method to react to playback
     * failures.
     */
    @Override
    public void onError(int what, String url, Object obj) {
    }
}
