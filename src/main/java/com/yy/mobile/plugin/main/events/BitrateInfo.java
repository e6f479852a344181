/*
 * Wraps a single int bitrate so it can travel as one typed object.
 */
package com.yy.mobile.plugin.main.events;

public final class BitrateInfo {
    private final int mBitrate;

    public BitrateInfo(int bitrate) {
        mBitrate = bitrate;
    }

    public int getBitrate() {
        return mBitrate;
    }
}
