/*
 * Turns the play data handed to it into task progress updates. setData stores the latest
 * PlayReportData, and doReport reads its scene, duration and total play time. For the listed
 * scenes it counts the article toward the watch tasks once at least 15 percent was played, and
 * always adds the play time to the time tasks. The start, pause and end callbacks do nothing here.
 */
package com.heytap.mid_kit.common.taskcenter.task;

import android.util.Log;

import com.heytap.mid_kit.common.playreport.PlayReportData;
import com.heytap.mid_kit.common.playreport.PlayReporter;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class TaskReporter implements PlayReporter {

    private static final String TAG = "h";

    /**
     * Set by setData and read by doReport, so setData must come first.
     */
    private PlayReportData reportData;

    @Override
    public void startPlay(FeedsVideoInterestInfo feedsVideoInterestInfo, int tag, String videoPlayTimeKey, String channelId, String pageStayKey) {

    }

    @Override
    public void pausePlay(FeedsVideoInterestInfo feedsVideoInterestInfo, long currentPosition, long duration, String videoPlayTimeKey, String pageStayKey) {

    }

    @Override
    public void endPlay(String videoPlayTimeKey, String pageStayKey) {

    }

    @Override
    public void setData(PlayReportData playReportData) {
        this.reportData = playReportData;
    }

    /**
     * 根据传入的页面类型，上报不同的端外、视频频道 观看视频或小视频数据
     */
    @Override
    public void doReport(String videoPlayTimeKey, String pageStayKey) {
        // A missing scene or a non-positive duration ends the report, which also keeps the ratio
        // below from dividing by zero.
        if(reportData.scene == null|| reportData.duration <= 0 ) {
            return;
        }
        long totalPlayTime = reportData.totalPlayTime;
        Log.d(TAG,"data.finalPage:"+reportData.scene + ",totalPlayTime:"+totalPlayTime+",data.duration:"+reportData.duration);
        TaskManager2 taskManager = TaskManager2.getInstance();
        // Both scene groups feed eventType15 and eventType21; the first group also feeds 16 and
        // 22, and the second feeds 17 and 23. Unlisted scenes report nothing.
        switch (reportData.scene) {
            case "6001":
            case "1000":
            case "1001":
            case "shortvideo":
            case "8001":
                // Float ratio of played time to full length. Example: 9000 of 60000 is exactly
                // 0.15 and counts, while 8000 is about 0.133 and does not.
                if(((float)totalPlayTime / reportData.duration) >= 0.15F) {
                    // The count tasks pass 0 as play time; the article id is what TaskManager2
                    // records and dedups.
                    taskManager.updateTaskRecord(TaskEventTypes.eventType15, reportData.info.getArticleId(), 0 );
                    taskManager.updateTaskRecord(TaskEventTypes.eventType16, reportData.info.getArticleId(), 0 );
                }
                // Time tasks get an empty article id, which checkData allows for them, and they
                // receive the play time whether or not the 15 percent check passed.
                taskManager.updateTaskRecord(TaskEventTypes.eventType21, "", totalPlayTime);
                taskManager.updateTaskRecord(TaskEventTypes.eventType22, "", totalPlayTime);
                break;
            case "2001":
            case "2002":
                if(((float)totalPlayTime / reportData.duration) >= 0.15F) {
                    taskManager.updateTaskRecord(TaskEventTypes.eventType15, reportData.info.getArticleId(), 0 );
                    taskManager.updateTaskRecord(TaskEventTypes.eventType17, reportData.info.getArticleId(), 0 );
                }
                taskManager.updateTaskRecord(TaskEventTypes.eventType21, "", totalPlayTime);
                taskManager.updateTaskRecord(TaskEventTypes.eventType23, "", totalPlayTime);
                break;
        }
    }
}
