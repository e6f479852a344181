/*
 * PlayRecorder calls setData with its shared PlayReportData just before forwarding startPlay,
 * pausePlay or doReport to an implementation, and never forwards endPlay.
 */
package com.heytap.mid_kit.common.playreport;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public interface PlayReporter {
    void setData(PlayReportData playData);
    void startPlay(FeedsVideoInterestInfo info, int listPosition, String playSource, String playMode, String extra);
    void pausePlay(FeedsVideoInterestInfo info, long playTime, long duration, String sceneWhenPause, String speed);
    void endPlay(String scene,String param);

    void doReport(String scene,String param);
}
