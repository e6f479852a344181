/*
 * Adds a watched video to the daily record through DailyVideoRecordFacade once more than 15
 * percent of it has played. The share is totalPlayTime over duration from the shared
 * PlayReportData. Detail and list scenes record as "short_video", "2002" as "small_video" and
 * "8001" as "h5". Only doReport acts.
 */
package com.heytap.mid_kit.common.playreport;

import com.heytap.mid_kit.common.playreport.dailyrecord.DailyVideoRecordFacade;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class VideoRecordReporter implements PlayReporter {
    PlayReportData mData;
    /**
     * Each reporter creates its own facade.
     */
    DailyVideoRecordFacade mRecordManager = new DailyVideoRecordFacade();

    /**
     * Package-private, so instances are created only inside this package.
     */
    VideoRecordReporter() {
    }

    @Override
    public void setData(PlayReportData data) {
        mData = data;
    }

    @Override
    public void startPlay(FeedsVideoInterestInfo info, int position, String videoId, String extra, String scene) {

    }

    @Override
    public void pausePlay(FeedsVideoInterestInfo info, long playTime, long duration, String scene, String videoId) {

    }

    @Override
    public void doReport(String videoId, String isLogin) {
        // Returns on a null scene or a non-positive duration, which also keeps the divisions below
        // from dividing by zero.
        if (mData.scene == null || mData.duration <= 0) {
            return;
        }

        if (mData.scene.equals("6001") || mData.scene.equals("1000") || mData.scene.equals("1001") || mData.scene.equals("shortvideo")) {
            // Float division avoids integer truncation. 10000 of 60000 gives about 0.167, above
            // 0.15, so it is recorded; 9000 of 60000 gives exactly 0.15 and is not.
            float ratio = (float) mData.totalPlayTime / mData.duration;
            if (ratio > 0.15f) {
                mRecordManager.updateVideoRecord(mData.info.getArticleId(), "short_video");
            }
        } else if (mData.scene.equals("2002")) {
            float ratio = (float) mData.totalPlayTime / mData.duration;
            if (ratio > 0.15f) {
                mRecordManager.updateVideoRecord(mData.info.getArticleId(), "small_video");
            }
        } else if (mData.scene.equals("8001")) {
            float ratio = (float) mData.totalPlayTime / mData.duration;
            if (ratio > 0.15f) {
                // H5 plays are keyed by video URL instead of by article id.
                mRecordManager.updateVideoRecord(mData.info.getVideoUrl(), "h5");
            }
        }
    }

    @Override
    public void endPlay(String videoId, String isLogin) {
    }
}
