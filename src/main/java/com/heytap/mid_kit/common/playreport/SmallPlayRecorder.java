/*
 * Relays the start and end of small-video plays to a single registered listener, which pages swap
 * in and out; pause and end callbacks are ignored.
 */
package com.heytap.mid_kit.common.playreport;

import android.text.TextUtils;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

/**
 * 用来管理小视频播放影响播放列表的上下文
 */
public class SmallPlayRecorder implements PlayReporter{

    SmallPlayListener smallPlayListener;
    PlayReportData playData;

    /**
     * Setting the same listener again does nothing. On any change, the outgoing listener first
     * gets newLister, including when null is set.
     */
    public void setSmallPlayDoReportLister(SmallPlayListener smallPlayListener) {
        if (this.smallPlayListener != smallPlayListener) {
            if (this.smallPlayListener != null) {
                this.smallPlayListener.newLister();
            }
            this.smallPlayListener = smallPlayListener;
        }
    }

    /**
     * Clears the listener only while it is still the given one, so a page does not clear the
     * listener that a later page set.
     */
    public void clearSmallPlayDoReportLister(SmallPlayListener smallPlayListener) {
        if (this.smallPlayListener == smallPlayListener) {
            setSmallPlayDoReportLister(null);
        }
    }

    /**
     * Package-private, so instances are created within this package, as PlayRecorder's field is.
     */
    SmallPlayRecorder(){

    }


    @Override
    public void setData(PlayReportData playData) {
        this.playData = playData;
    }

    @Override
    public void startPlay(FeedsVideoInterestInfo info, int listPosition, String playSource, String playMode, String extra) {
        // doStart receives the shared data already filled in for the new play.
        if (smallPlayListener != null) {
            smallPlayListener.doStart(playData);
        }
    }

    @Override
    public void pausePlay(FeedsVideoInterestInfo info, long playTime, long duration, String sceneWhenPause, String speed) {

    }

    @Override
    public void endPlay(String scene, String param) {

    }

    @Override
    public void doReport(String scene, String param) {
        // Only plays with a positive duration and scene 2002 reach doEnd.
        if (playData.duration <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(playData.scene)) {
            if (playData.scene.equals("2002")) {
                if (smallPlayListener != null) {
                    smallPlayListener.doEnd(playData);
                }
            }
        }
    }

    public interface SmallPlayListener{
        void doStart(PlayReportData playData);
        void doEnd(PlayReportData playData);

        /**
         * 也是更新了一个新的smallvideoAdapter了，老的adapter上可能有需要结束的
         */
        void newLister();
    }
}
