/*
 * Receives stream info notifications from the live player, logs each one and hands liveInfo and
 * streamInfo to VideoDebugInfoManagerImpl. One instance is shared through getInstance, and it
 * keeps no state.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.handler;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.videoinfo.VideoDebugInfoManagerImpl;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;

/**
 * 处理流通知事件
 */
public class StreamEventHandler implements ILivePlayer.StreamInfoListener {

    private static final String TAG = "StreamEventHandler";

    /**
     * The nested holder class builds the instance once, on the first getInstance call, through JVM
     * class initialization.
     */
    private static class StreamEventHandlerHolder {
        private static final StreamEventHandler instance = new StreamEventHandler();
    }

    public static StreamEventHandler getInstance() {
        return StreamEventHandlerHolder.instance;
    }

    private StreamEventHandler() {

    }

    @Override
    public void onStreamInfoNotify(ILivePlayer player, LiveInfo liveInfo, StreamInfo streamInfo) {
        MLog.info(TAG, "onStreamInfoNotify called with: player = [" + player + "], streamInfo = [" +
                streamInfo + "], liveInfo = [" + liveInfo + "]");
        // The player argument is only logged; the debug manager receives just liveInfo and
        // streamInfo.
        VideoDebugInfoManagerImpl.getInstance().onPlayStreamInfoChanged(liveInfo, streamInfo);
    }

}
