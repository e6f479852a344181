/*
 * Public-field holder for one playback's data, handed to each PlayReporter through setPlayInfo and
 * read when it reports.
 */
package com.heytap.mid_kit.common.playreport;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class PlayState {
    /**
     * -1 marks no list position.
     */
    public int listPosition = -1;
    public long duration = 0l;
    public long curPositon = 0l;
    public String videoType;
    public long startTimeMillis = 0l;
    public long realPlayTime = 0l;
    public String fallbackType;
    public String playSource;
    public String playMode;
    public FeedsVideoInterestInfo info;
    public String speed = null;
    public String actionId;
    public long startPosition;
    /**
     * Puts every field back to its declared initial value, so one object can be reused for the
     * next play.
     */
    public void reset(){
        listPosition = -1;
        duration = 0l;
        curPositon = 0l;
        videoType = null;
        startTimeMillis = 0l;
        realPlayTime = 0l;
        fallbackType = null;
        playSource = null;
        playMode = null;
        info = null;
        speed = null;
        actionId = null;
        startPosition = 0l;
    }
}
