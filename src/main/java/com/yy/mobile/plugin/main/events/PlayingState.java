/*
 * Carries one boolean playing flag, fixed when the event is created.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 视频是否正常播放
 */
public final class PlayingState {
    private final boolean mIsPlaying;

    public PlayingState(boolean isPlaying) {
        mIsPlaying = isPlaying;
    }

    public boolean getIsPlaying() {
        return mIsPlaying;
    }
}
