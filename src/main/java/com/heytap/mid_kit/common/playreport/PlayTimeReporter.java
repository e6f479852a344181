/*
 * Sends one play-time statistics event per reported session, built from the shared PlayReportData;
 * its start, pause and end callbacks do nothing, and only doReport acts.
 */
package com.heytap.mid_kit.common.playreport;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.statistic_api.stat.ModelStat;

public class PlayTimeReporter implements  PlayReporter{
    /**
     * Shared data set by PlayRecorder before each forwarded callback.
     */
    PlayReportData playData;

    @Override
    public void setData(PlayReportData playData) {
        this.playData = playData;
    }

    @Override
    public void startPlay(FeedsVideoInterestInfo info, int listPosition, String playSource, String playMode, String extra) {

    }

    @Override
    public void pausePlay(FeedsVideoInterestInfo info, long playTime, long duration, String sceneWhenPause, String speed) {

    }

    @Override
    public void endPlay(String scene, String param) {

    }

    @Override
    public void doReport(String scene, String param) {

        if (playData.scene == null) {
            return;
        }
        if (playData.totalPlayTime == 0) {
            return;
        }
        // Progress only decides playResult: 100 once the position reaches the duration, else a
        // percentage, e.g. playTime 30000 of duration 120000 gives 25; it stays 0 when either
        // value is not positive.
        int progress = 0;
        if (playData.playTime > 0 && playData.duration>0) {
            if (playData.playTime >= playData.duration) {
                progress = 100;
            }else {
                progress = (int)(playData.playTime * 100 /playData.duration);
            }
        }

        // Scenes 6001, 1000 and shortvideo count as short video and 2002 as small video; any other
        // scene sends no event.
        if (playData.scene .equals("6001") || playData.scene.equals("1000")
                || playData.scene .equals("shortvideo")) {

            reportPlayTime(AppContextHolder.getInstance().getAppContext(),"shortVideo", progress==100 ? true : false);
        } else if (playData.scene.equals("2002")) {
            reportPlayTime(AppContextHolder.getInstance().getAppContext(),"smallVideo", progress==100 ? true : false);
        }

    }

    private void reportPlayTime(Context context, String category,boolean isLoop) {
        CommonLog.d("PlayRecorderaaa","doReport   "+"curPositon  " + playData.playTime + "duration  " + playData.duration +" totalPlayTime   "+playData.totalPlayTime+"  "+playData.info.getTitle());
        FeedsVideoInterestInfo info = playData.info;
        // playResult is 1 for a play that reached its end and -1 otherwise; statId and category
        // are the same for every event.
        ModelStat model = ModelStat.newStat(context,playData.scene,0,"-1",playData.listPosition,0)
                .statId("20180125").category("10002")
                .with("title",info.getTitle())
                .with("docID",info.getArticleId())
                .with("videoUrl", VideoUrlUtils.getPlayUrl(info,0))
                .with("playTime",playData.playTime)
                .with("realPlayTime",playData.totalPlayTime)
                .with("totalTime",playData.duration)
                .with("startPos",playData.startPosition)
                .with("playSource",playData.playSource)
                .with("data",info.getVideoSize())
                .with("contentProvider",info.getSource())
                .with("playMode",playData.playMode)
                .with("playResult",isLoop?"1":"-1")
                .with("videoTag",info.getCategory())
                .with("category",category)
                .with("speed",playData.speed);
        model.fire();
    }


}
