/*
 * Forwards player events to one registered callback, passing along the play state most recently
 * stored by setPlayInfo. Only end and stop events are forwarded; progress and pause are ignored.
 * setPlayInfo must be called before onPlayStopped, because that method reads the stored state
 * without a null check.
 */
package com.heytap.mid_kit.common.playreport;

import android.text.TextUtils;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class PlayReportDispatcher implements PlayReporter {
    PlayReportCallback callback;
    PlayState playInfo;

    /**
     * 播放器事件监听方式
     */
    public interface PlayReportCallback{
        void onPlayEnded(PlayState playInfo);
        void onDetach();
        void onSmallVideoStopped(PlayState playInfo);
    }

    public void setCallback(PlayReportCallback callback) {
        // Setting the same callback again does nothing, so it is not detached; passing null
        // detaches the current callback and clears it.
        if(this.callback != callback){
            if(this.callback != null)
                this.callback.onDetach();
            this.callback = callback;
        }
    }

    PlayReportDispatcher()
    {

    }

    @Override
    public void setPlayInfo(PlayState playInfo) {
        this.playInfo = playInfo;
    }

    @Override
    public void onPlayProgress(FeedsVideoInterestInfo info, long position, long duration,String category, String title) {

    }

    @Override
    public void onPlayEnd(FeedsVideoInterestInfo info, int directPlayMode, String originChannelId, String originChannelName, String playModuleNumberInFeed) {
        if (callback != null) {
            callback.onPlayEnded(playInfo);
        }
    }

    @Override
    public void onPlayPaused(String category,String title) {

    }

    @Override
    public void onPlayStopped(String category, String title) {
        // Stops with zero or negative duration are dropped, and of the rest only videoType "2002"
        // reaches onSmallVideoStopped.
        if (playInfo.duration <= 0)
            return;
        if(!TextUtils.isEmpty(playInfo.videoType)&&playInfo.videoType.equals("2002")){
            if (callback != null) {
                callback.onSmallVideoStopped(playInfo);
            }
        }
    }
}
