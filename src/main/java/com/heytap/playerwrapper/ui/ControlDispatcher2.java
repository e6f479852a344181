package com.heytap.playerwrapper.ui;

import android.view.View;

import com.heytap.playerwrapper.control.PlayController2;

/**
 * What the player view's controls ask of the player. Each dispatch returns whether it was
 * handled; the view snaps its controls back when it was not.
 */
public interface ControlDispatcher2 {
    boolean dispatchSetPlayWhenReady(PlayController2 player, boolean playWhenReady);

    boolean dispatchSeekTo(PlayController2 player, long positionMs);

    /** Returns the speed the player plays at after the tap. */
    float onSpeedClicked(PlayController2 player, View v);

    boolean dispatchFullScreenModeChange(PlayController2 player, boolean isFullScreen);

    void onProgressChanged(long position, long duration);
}
