package com.heytap.playerwrapper.ui;

import android.view.View;

import com.heytap.playerwrapper.control.PlayController2;
import com.heytap.playerwrapper.extension.speed.SpeedStore;

/**
 * Hands the controls straight to the player. The speed button steps through 1x, 1.5x and 2x and
 * keeps the choice in SpeedStore; full screen is left to the page, so it is not handled here.
 */
public class DefaultControlDispatcher2 implements ControlDispatcher2 {
    private static final float[] SPEEDS = {1.0f, 1.5f, 2.0f};

    @Override
    public boolean dispatchSetPlayWhenReady(PlayController2 player, boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
        return true;
    }

    @Override
    public boolean dispatchSeekTo(PlayController2 player, long positionMs) {
        player.seek(positionMs);
        return true;
    }

    @Override
    public float onSpeedClicked(PlayController2 player, View v) {
        float current = player.getPlayerSpeed();
        float next = SPEEDS[0];
        for (int i = 0; i < SPEEDS.length; i++) {
            if (current == SPEEDS[i]) {
                next = SPEEDS[(i + 1) % SPEEDS.length];
                break;
            }
        }
        player.setPlayerSpeed(next);
        SpeedStore.setSpeed(next);
        return next;
    }

    @Override
    public boolean dispatchFullScreenModeChange(PlayController2 player, boolean isFullScreen) {
        return false;
    }

    @Override
    public void onProgressChanged(long position, long duration) {
    }
}
