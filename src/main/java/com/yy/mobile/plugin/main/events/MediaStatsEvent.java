/*
 * Immutable snapshot of three ints, videoLossRate, rtt and fps, taken in that order by the
 * constructor; no units or ranges are enforced.
 */
package com.yy.mobile.plugin.main.events;

public final class MediaStatsEvent {
    private final int videoLossRate;
    private final int rtt;
    private final int mFps;

    public MediaStatsEvent(int videoLossRate, int rtt, int fps) {
        this.videoLossRate = videoLossRate;
        this.rtt = rtt;
        this.mFps = fps;
    }

    public int getVideoLossRate() {
        return videoLossRate;
    }

    public int getRtt() {
        return rtt;
    }

    public int getFps() {
        return mFps;
    }
}
