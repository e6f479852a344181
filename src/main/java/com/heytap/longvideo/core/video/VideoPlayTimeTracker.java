/*
 * Adds up wall-clock play time across segments and reports the total with the page id and video
 * length. onStart opens a segment at the current time; onPause, onStop, onComplete and a repeated
 * onStart close it and add its length. onPause and onComplete also report a positive total and
 * clear it. onStop only banks the segment, so the time is reported on a later pause or completion.
 */
package com.heytap.longvideo.core.video;

import android.content.Context;

import com.heytap.longvideo.api.stat.WatchTaskFacade;
import com.heytap.longvideo.common.report.DataReportUtils;

public class VideoPlayTimeTracker {
    private Context context;

    private long startTime;

    private long segmentDuration;

    private long videoTotalTime;

    private String pageId;

    private long validPlayTime;

    public VideoPlayTimeTracker(Context context) {
        this.context = context;
    }

    private void calculateTime(long now) {
        // A startTime of 0 means no open segment, so closing without a start adds nothing.
        // Example: start at 10000 ms and pause at 25000 ms adds 15000 ms.
        if (startTime > 0) {
            segmentDuration = now - startTime;
            validPlayTime = validPlayTime + segmentDuration;
        }
    }


    private void resetStartTime() {
        startTime = 0L;
        segmentDuration = 0L;
    }

    public void onComplete() {
        long now = System.currentTimeMillis();
        calculateTime(now);
        if (validPlayTime > 0L) {
            DataReportUtils.getInstance(context).videoPlayingValidTimeEvent(videoTotalTime,
                    validPlayTime,
                    pageId);
            WatchTaskFacade.watchTaskReport(validPlayTime);
        }
        validPlayTime = 0L;
        resetStartTime();
    }


    public void onPause() {
        long now = System.currentTimeMillis();
        calculateTime(now);
        if (validPlayTime > 0L) {
            DataReportUtils.getInstance(context).videoPlayingValidTimeEvent(videoTotalTime,
                    validPlayTime,
                    pageId);
            WatchTaskFacade.watchTaskReport(validPlayTime);
        }
        validPlayTime = 0L;
        resetStartTime();
    }


    public void onStart() {
        long now = System.currentTimeMillis();
        calculateTime(now);
        resetStartTime();
        // Setting startTime after the reset opens a new segment; a segment that was still open was
        // banked first.
        startTime = now;
    }

    public void onStop() {
        calculateTime(System.currentTimeMillis());
        resetStartTime();
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setVideoTotalTime(long videoTotalTime) {
        this.videoTotalTime = videoTotalTime;
    }
}
