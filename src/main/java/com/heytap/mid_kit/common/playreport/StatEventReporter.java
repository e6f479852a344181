/*
 * Reports play start, pause and completion as ModelStat events, but only for scene "8007"; every
 * other scene is ignored. Per-play state comes from the PlayReportData given to setData. Until
 * setData runs, startPlay and pausePlay return without reporting, and doReport reports nothing.
 * Start and pause take the video info as an argument, while doReport reads both info and timings
 * from the shared data. Each event gets category "10002", its own stat id, and the H5 content-page
 * fields when the info carries H5ContentPageMetaData.
 */
package com.heytap.mid_kit.common.playreport;

import android.text.TextUtils;

import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.statistic_api.stat.ModelStat;

public class StatEventReporter implements PlayReporter {
    /**
     * Holds the caller's object by reference, so fields written after setData are seen at report
     * time.
     */
    PlayReportData mData;

    @Override
    public void setData(PlayReportData data) {
        mData = data;
    }

    @Override
    public void startPlay(FeedsVideoInterestInfo info, int position, String videoId, String isLogin, String scene) {

        if (mData == null) {
            return;
        }
        // TextUtils.equals accepts a null scene, which simply skips reporting.
        if (TextUtils.equals(scene, "8007")) {
            ModelStat stat = ModelStat.newStat(AppContextHolder.getInstance().getAppContext(), scene, 0, "-1", mData.listPosition, 0).statId("20666601").category("10002");
            stat.with("title", info.getTitle())
                    .with("docID", info.getArticleId()).with("videoUrl", VideoUrlUtils.getPlayUrl(info, 0))
                    .with("mediaID  ", info.getMediaNo()).with("pageUrl ", info.getUrl())
                    .with("actionId", mData.actionId)
                    .with("listPosition ", mData.listPosition)
                    .with("playSource ", mData.playSource)
                    .with("playMode", mData.playMode).with("startPlayPosition ", info.getmContinuePosition());
            if (info.parameter instanceof H5ContentPageMetaData) {
                H5ContentPageMetaData metaData = (H5ContentPageMetaData) info.parameter;
                stat.with("positionType", metaData.getPositionType())
                        .with("guideID", metaData.getGuideID()).with("guideTitle", metaData.getGuideTitle())
                        .with("guidePosition", metaData.getGuidePosition()).with("contentList", metaData.getContentList())
                        .with("landingpageID", metaData.getLandingpageID()).with("source", metaData.getSource());
            }
            stat.fire();
        }
    }

    @Override
    public void pausePlay(FeedsVideoInterestInfo info, long playTime, long duration, String scene, String videoId) {
        if (mData == null) {
            return;
        }
        if ("8007".equals(scene)) {
            ModelStat stat = ModelStat.newStat(AppContextHolder.getInstance().getAppContext(), scene, 0, "-1", mData.listPosition, 0).statId("20666602").category("10002");
            stat.with("title", info.getTitle()).with("docID", info.getArticleId())
                    .with("videoUrl", VideoUrlUtils.getPlayUrl(info, 0))
                    .with("mediaID", info.getMediaNo()).with("pageUrl", info.getUrl()).with("data", info.getVideoSize())
                    .with("contentProvider", info.getSource())
                    .with("actionId", mData.actionId)
                    .with("speed", videoId)
                    .with("listPosition ", mData.listPosition)
                    .with("playSource ", mData.playSource)
                    .with("playMode", mData.playMode).with("startPlayPosition ", info.getmContinuePosition());
            if (info.parameter instanceof H5ContentPageMetaData) {
                H5ContentPageMetaData metaData = (H5ContentPageMetaData) info.parameter;
                stat.with("positionType", metaData.getPositionType())
                        .with("guideID", metaData.getGuideID()).with("guideTitle", metaData.getGuideTitle())
                        .with("guidePosition", metaData.getGuidePosition()).with("contentList", metaData.getContentList())
                        .with("landingpageID", metaData.getLandingpageID()).with("source", metaData.getSource());
            }
            stat.fire();
        }
    }

    @Override
    public void doReport(String videoId, String isLogin) {
        // Missing data or any scene other than "8007" sends nothing. For "8007", mData.info must
        // be set.
        if (mData != null && "8007".equals(mData.scene)) {
            FeedsVideoInterestInfo info = mData.info;
            // The ratio stays 0 unless playTime and duration are both positive, and it caps at
            // 100. Multiplying before dividing keeps precision in long arithmetic: 45000 of 60000
            // gives 4500000 / 60000 = 75.
            int ratio = 0;
            if (mData.playTime > 0 && mData.duration > 0) {
                if (mData.playTime >= mData.duration) {
                    ratio = 100;
                } else {
                    ratio = (int) ((mData.playTime * 100) / mData.duration);
                }
            }
            // The integer ratio reaches 100 only when playTime is at least duration. So "1" marks
            // a full play, and 99 still reports "-1".
            String result = "-1";
            if (ratio == 100) {
                result = "1";
            }
            ModelStat stat = ModelStat.newStat(AppContextHolder.getInstance().getAppContext(), mData.scene, 0, "-1", mData.listPosition, 0)
                    .statId("20666605").category("10002");

            // playTime is sent as playTime and totalPlayTime as realPlayTime. The start position
            // goes out under both startPos and startPlayPosition.
            stat.with("title", info.getTitle())
                    .with("docID", info.getArticleId()).with("videoUrl", VideoUrlUtils.getPlayUrl(info, 0)).
                    with("playTime", mData.playTime).with("realPlayTime", mData.totalPlayTime)
                    .with("totalTime", mData.duration).with("startPos", info.getmContinuePosition())
                    .with("data", info.getVideoSize())
                    .with("pageUrl", info.getUrl())
                    .with("mediaID", info.getMediaNo())
                    .with("playMode", mData.playMode).with("playResult", result)
                    .with("videoTag", info.getCategory())
                    .with("actionId", mData.actionId)
                    .with("speed", mData.speed)
                    .with("listPosition ", mData.listPosition)
                    .with("playSource ", mData.playSource)
                    .with("startPlayPosition ", info.getmContinuePosition());

            if (info.parameter instanceof H5ContentPageMetaData) {
                H5ContentPageMetaData metaData = (H5ContentPageMetaData) info.parameter;
                stat.with("positionType", metaData.getPositionType())
                        .with("guideID", metaData.getGuideID()).with("guideTitle", metaData.getGuideTitle())
                        .with("guidePosition", metaData.getGuidePosition()).with("contentList", metaData.getContentList())
                        .with("landingpageID", metaData.getLandingpageID()).with("source", metaData.getSource());
            }
            stat.fire();
        }
    }

    /**
     * Sends nothing; completion is reported through doReport instead.
     */
    @Override
    public void endPlay(String videoId, String isLogin) {
    }
}
