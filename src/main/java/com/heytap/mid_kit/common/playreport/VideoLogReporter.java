/*
 * Sends play-completion logs through VideoLogger for detail and list scenes, using the timings in
 * the shared PlayReportData. Only doReport does any work; start, pause and end are empty. The
 * scene chooses the page id and a "detail" or "list" label. For list scenes, the info's first-load
 * flag and form id also take part.
 */
package com.heytap.mid_kit.common.playreport;

import android.text.TextUtils;

import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.video_log.VideoLogger;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class VideoLogReporter implements PlayReporter {
    PlayReportData mData;

    @Override
    public void setData(PlayReportData data) {
        mData = data;
    }

    @Override
    public void startPlay(FeedsVideoInterestInfo info, int position, String videoId, String isLogin, String scene) {

    }

    @Override
    public void pausePlay(FeedsVideoInterestInfo info, long playTime, long duration, String scene, String videoId) {

    }

    @Override
    public void doReport(String videoId, String isLogin) {
        // mData must have been set through setData. With a null scene, nothing is logged.
        if (mData.scene == null) {
            return;
        }

        // Logging goes on only when StringUtils.isEmpty reports videoId as empty; any other
        // videoId returns here.
        if (!StringUtils.isEmpty(videoId)) {
            return;
        }

        if (mData.playTime > 0 && mData.duration > 0) {
            // The ratio is 100 once playTime reaches duration, otherwise the truncated percentage:
            // 30000 of 120000 gives 25.
            int ratio = mData.playTime >= mData.duration ? 100 :  (int) ((mData.playTime * 100) / mData.duration);

            // Scene "6001" logs with page "6001" and label "detail".
            if (mData.scene.equals("6001")) {
                VideoLogger.getInstance().logPlayCompleteClick(
                        mData.info, mData.playType, mData.playSubType,
                        mData.totalPlayTime, ratio, "6001", "detail",
                        PlayReportData.AUTO_NEXT_MODE.equals(mData.playMode), mData.speed);
            } else if (mData.scene.equals("1000") || mData.scene.equals("1001") || mData.scene.equals("shortvideo")) {
                // Scenes "1000", "1001" and "shortvideo" log with label "list". The page id is
                // "1002" for first-loaded data, otherwise it is derived from the form id.
                VideoLogger.getInstance().logPlayCompleteClick(
                        mData.info, mData.playType, mData.playSubType,
                        mData.totalPlayTime, ratio, mData.info.isFirstLoadData ?
                                "1002" :
                                getPageId(mData.info.getFormId()), "list",
                        PlayReportData.AUTO_NEXT_MODE.equals(mData.playMode),
                        mData.speed);
            } else if (mData.scene.equals("2002")) {

            }

        }
    }

    /**
     * Form id "video" maps to "1001"; any other value, including null or empty, maps to "1000".
     */
    private static String getPageId(String formId) {
        if (!TextUtils.isEmpty(formId) && formId.equals("video")) {
            return "1001";
        }
        return "1000";
    }

    @Override
    public void endPlay(String videoId, String isLogin) {
    }
}
