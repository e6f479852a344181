package com.heytap.yoli.pluginmanager.plugin_api.constants;

/**
 * How the detail page plays: in the page or full screen. The number travels in intents.
 */
public enum PlaybackMode {
    PLAYBACK_MODE_NORMAL(0),
    PLAYBACK_MODE_FULLSCEEN(1);

    private final int mNum;

    PlaybackMode(int num) {
        mNum = num;
    }

    /**
     * Unknown numbers fall back to PLAYBACK_MODE_NORMAL, so this never returns null.
     */
    public static PlaybackMode getPlaybackModeFromInt(int num) {
        for (PlaybackMode mode : values()) {
            if (mode.mNum == num) {
                return mode;
            }
        }
        return PLAYBACK_MODE_NORMAL;
    }

    public int getNum() {
        return mNum;
    }
}
