/*
 * Lists the detail page playback modes, normal (0) and full screen (1). getPlaybackModeFromInt
 * turns a code back into a mode, and any unknown code, such as 5, falls back to
 * PLAYBACK_MODE_NORMAL.
 */
package com.coloros.yoli.detail;

/**
 *
 * @desc： 详情页面播放模式
 */
public enum PlaybackMode {
    PLAYBACK_MODE_NORMAL(0),
    PLAYBACK_MODE_FULLSCEEN(1);

    private int mNum;

    private PlaybackMode(int num){
        mNum = num;
    }

    public static PlaybackMode getPlaybackModeFromInt(int num) {
        PlaybackMode[] modes = PlaybackMode.values();
        for (int i = 0 ; i < modes.length; i++) {
            if (modes[i].mNum == num) {
                return modes[i];
            }
        }
        return PLAYBACK_MODE_NORMAL;
    }

    public int getNum(){
        return mNum;
    }
}
