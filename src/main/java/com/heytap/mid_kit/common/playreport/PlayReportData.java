/*
 * Mutable per-play state, handed to reporters through setData and read when they report. reset
 * returns every field to its initial value so the object can be reused for the next video.
 */
package com.heytap.mid_kit.common.playreport;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class PlayReportData {
    /**
     * Equals PlayMode.AUTO_NEXT's value; VideoLogReporter compares playMode with it to flag
     * auto-continued play.
     */
    public static final String AUTO_NEXT_MODE = "autoNext";

    public static final int STATE_IDLE = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_PLAYING = 2;

    /**
     * -1 marks "no list position", just as -1 does for playType and playSubType.
     */
    public int listPosition = -1;
    public long duration = 0;
    /**
     * totalPlayTime and playTime are kept apart. StatEventReporter and VideoLogReporter compute
     * the completion ratio from playTime, while VideoRecordReporter uses totalPlayTime.
     */
    public long totalPlayTime = 0;
    public long playTime = 0;
    public long lastReportTime = 0;
    public FeedsVideoInterestInfo info;
    public String scene;
    public String playMode;
    public String extra;
    public String actionId;
    public String playSource;
    public String speed = null;
    public long startPosition;

    public int playType = -1;
    public int playSubType = -1;

    public void reset() {
        listPosition = -1;
        duration = 0;
        playTime = 0;
        scene = null;
        lastReportTime = 0;
        totalPlayTime = 0;
        extra = null;
        playSource = null;
        playMode = null;
        info = null;
        speed = null;
        actionId = null;
        startPosition = 0;
        playType = -1;
        playSubType = -1;
    }
}
