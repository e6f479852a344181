/*
 * Lazily created singleton PlayerListener whose every callback is empty; PlayerInitializer
 * registers it on the shared player as the default listener, so events delivered to it have no
 * effect.
 */
package com.heytap.liveplayer.listener;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerListener;

/**
 * @desc 虚无播放器监听器
 */
public class NoOpPlayerListener implements PlayerListener {

    private static volatile NoOpPlayerListener instance;

    private NoOpPlayerListener() {

    }

    /**
     * Double-checked locking on the volatile field yields a single instance even when several
     * threads make the first call together.
     */
    public static NoOpPlayerListener get() {
        if (instance == null) {
            synchronized (NoOpPlayerListener.class) {
                if (instance == null) {
                    instance = new NoOpPlayerListener();
                }
            }
        }
        return instance;
    }

    /**
     * Every override below ignores its arguments, so behaviour added here runs for each event of
     * the shared player.
     */
    @Override
    public void onPrepare(Playable playable, String uri) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPlay() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(int errCode, String message, Object o) {

    }

    @Override
    public void onVideoSizeChange(int i, int i1, int i2, float v) {

    }

    @Override
    public void onRenderStart() {

    }

    @Override
    public void onPositionUpdate(long position) {

    }


    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferingUpdate(long length) {

    }
}
