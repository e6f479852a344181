/*
 * Static entry points that attach or detach the ChannelMediaVideoInfoView singleton panel. Both
 * calls are gated by shouldShow, so nothing happens when it returns false.
 */
package com.yy.mobile.ui.widget.channelmedaivideoinfo;

import com.yy.mobile.util.log.MLog;

public class WatchLiveParamShowManager {
    private static final String TAG = "TestWatchLiveParamShowManager";

    public static void showWatchLiveParamPanel(){
        if (ChannelMediaVideoInfoView.shouldShow()){
            MLog.info(TAG, "showWatchLiveParamPanel: ");
            ChannelMediaVideoInfoView.getInstance().addToStage();
        }
    }

    public static void hideWatchLiveParamPanel(){
        // Removal is gated the same way, so a panel attached earlier stays if shouldShow later
        // returns false.
        if (ChannelMediaVideoInfoView.shouldShow()){
            MLog.info(TAG, "hideWatchLiveParamPanel: ");
            ChannelMediaVideoInfoView.getInstance().removeFromStage();
        }
    }
}
