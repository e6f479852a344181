/*
 * Receives stream lifecycle callbacks from the live player and turns each one into a play status
 * broadcast through the shared VideoPlayStatusEventHandlerImpl. The close and switch callbacks are
 * also forwarded to VideoDebugInfoManagerImpl. Opened maps to LOADING, closed to PLAYING and
 * switched to STOP. One instance is shared through getInstance, and it holds no state of its own.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.handler;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusEventHandlerImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.videoinfo.VideoDebugInfoManagerImpl;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;

/**
 * Forwards player stream events to the play status and debug info handlers
 */
public class PlayerEventHandler implements ILivePlayer.StreamListener {

    private static final String TAG = "PlayerEventHandler_peh";

    /**
     * The instance is built by JVM class initialization the first time getInstance reads it, so it
     * is created once and only when first needed, without explicit locking.
     */
    private static class PlayerEventHandlerHolder {
        private static final PlayerEventHandler instance = new PlayerEventHandler();
    }

    /**
     * Returns the listener interface type, so callers register it with the player without
     * depending on this class.
     */
    public static ILivePlayer.StreamListener getInstance() {
        return PlayerEventHandlerHolder.instance;
    }

    private PlayerEventHandler() {}

    @Override
    public void onStreamOpened(ILivePlayer player, LiveInfo liveInfo, StreamInfo streamInfo) {
        MLog.info(TAG, "====onStart called with: liveInfo = [" + liveInfo + "]");
        VideoPlayStatusEventHandlerImpl.getInstance().notifyPlayStatusChanged(player, liveInfo, streamInfo,
                VideoPlayStatus.LOADING);
    }

    @Override
    public void onStreamClosed(ILivePlayer player, LiveInfo liveInfo, StreamInfo streamInfo) {
        MLog.info(TAG, "====onPlaying called with: liveInfo = [" + liveInfo + "], streamInfo = [" +
                streamInfo + "]");

        // A null streamInfo stops here, so neither the debug info manager nor the play status
        // listeners hear of PLAYING for this call; the error log records player and liveInfo
        // instead.
        if (streamInfo == null) {
            MLog.error(TAG, "[Bug]onPlaying, streamInfo is null, player: %s, liveInfo: %s", player, liveInfo);
            return;
        }

        // The debug info manager is told first, then the PLAYING status goes out with the same
        // player, liveInfo and streamInfo.
        VideoDebugInfoManagerImpl.getInstance().onVideoPlaying(player, liveInfo, streamInfo);
        VideoPlayStatusEventHandlerImpl.getInstance().notifyPlayStatusChanged(player, liveInfo, streamInfo,
                VideoPlayStatus.PLAYING);
    }

    @Override
    public void onStreamSwitched(ILivePlayer player, LiveInfo liveInfo, StreamInfo streamInfo) {
        MLog.info(TAG, "====onStop called with: liveInfo = [" + liveInfo + "], streamInfo = [" +
                streamInfo + "]");

        // streamInfo is passed on as received, null or not, to both the debug manager and the STOP
        // broadcast.
        VideoDebugInfoManagerImpl.getInstance().onVideoStop(player, liveInfo, streamInfo);
        VideoPlayStatusEventHandlerImpl.getInstance().notifyPlayStatusChanged(player, liveInfo, streamInfo,
                VideoPlayStatus.STOP);
    }
}
