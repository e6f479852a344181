package com.valsaro.media.player;

/**
 * The settings a player core opens a stream with: decoding (1 hardware), DRM, the carrier's free
 * data parameters, loop, mute, blind (sound only) and the interval of position reports in ms.
 */
public class PlayerOptions {
    private int decodeType;
    private int drmType;
    private int drmOfflineType;
    private int hlsMnoFreeDataOpType;
    private String hlsMnoFreeDataParams;
    private boolean loop;
    private boolean mute;
    private boolean blind;
    private int updateIntervalMs;

    public int getDecodeType() {
        return decodeType;
    }


    public int getDrmType() {
        return drmType;
    }

    public int getDrmOfflineType() {
        return drmOfflineType;
    }

    public int getHlsMnoFreeDataOpType() {
        return hlsMnoFreeDataOpType;
    }

    public String getHlsMnoFreeDataParams() {
        return hlsMnoFreeDataParams;
    }

    public boolean isLoop() {
        return loop;
    }


    public boolean isMute() {
        return mute;
    }


    public boolean isBlind() {
        return blind;
    }

    public int getUpdateIntervalMs() {
        return updateIntervalMs;
    }


    @Override
    public String toString() {
        return "PlayerOptions{decodeType=" + decodeType + ", drmType=" + drmType + ", loop=" + loop + ", mute=" + mute
                + ", blind=" + blind + ", updateIntervalMs=" + updateIntervalMs + "}";
    }
}
