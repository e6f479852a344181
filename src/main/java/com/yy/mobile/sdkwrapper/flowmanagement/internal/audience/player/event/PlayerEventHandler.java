/*
 * Turns stream state callbacks from the live player SDK into play status updates on the shared
 * play status event handler. Start becomes LOADING, playing becomes PLAYING and stop becomes STOP.
 * Playing and stop are first passed to the video debug info manager as well. One instance is
 * shared through getInstance and built lazily by a holder class.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.event;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.videoinfo.VideoDebugInfoManagerImpl;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;

public class PlayerEventHandler implements ILivePlayer.StreamStateListener{

    private static final String TAG = "PlayerEventHandler_peh";

    @Override
    public void onStart(ILivePlayer player, LiveInfo liveInfo, StreamInfo streamInfo) {
        MLog.info(TAG, "====onStart called with: liveInfo = [" + liveInfo + "]");
        VideoPlayStatusEventHandler.getInstance().notifyPlayStatusChanged(player, liveInfo, streamInfo, VideoPlayStatus.LOADING);
    }

    @Override
    public void onPlaying(ILivePlayer player, LiveInfo liveInfo, StreamInfo streamInfo) {
        MLog.info(TAG, "====onPlaying called with: liveInfo = [" + liveInfo + "], streamInfo = [" + streamInfo + "]");
        // A playing callback without stream info is logged as an error and dropped. Neither the
        // debug info manager nor the play status listeners see PLAYING for it.
        if(streamInfo ==null){
            MLog.error(TAG, "[Bug]onPlaying, streamInfo is null, player: %s, liveInfo: %s", player, liveInfo);
            return;
        }
        VideoDebugInfoManagerImpl.getInstance().onVideoPlaying(player, liveInfo, streamInfo);
        VideoPlayStatusEventHandler.getInstance().notifyPlayStatusChanged(player, liveInfo, streamInfo, VideoPlayStatus.PLAYING);
    }

    @Override
    public void onStop(ILivePlayer player, LiveInfo liveInfo, StreamInfo streamInfo) {
        MLog.info(TAG, "====onStop called with: liveInfo = [" + liveInfo + "], streamInfo = [" + streamInfo + "]");
        VideoDebugInfoManagerImpl.getInstance().onVideoStop(player, liveInfo, streamInfo);
        VideoPlayStatusEventHandler.getInstance().notifyPlayStatusChanged(player, liveInfo, streamInfo, VideoPlayStatus.STOP);
    }

    public static ILivePlayer.StreamStateListener getInstance() {
        return PlayerEventHandlerHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, which builds the single
     * instance. The private constructor blocks any other instance.
     */
    private static class PlayerEventHandlerHolder {
        private static final PlayerEventHandler INSTANCE = new PlayerEventHandler();
    }

    private PlayerEventHandler() {
    }



}
