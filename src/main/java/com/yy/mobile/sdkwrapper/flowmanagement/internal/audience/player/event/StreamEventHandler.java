/*
 * Logs each stream info notice from the live player SDK and passes the live info and stream info
 * to the video debug info manager. The player is logged but not forwarded. One instance is shared
 * through getInstance and built on the first call by a holder class.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.event;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.videoinfo.VideoDebugInfoManagerImpl;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;

public class StreamEventHandler implements ILivePlayer.StreamInfoListener{

    private static final String TAG = "StreamEventHandler";

    @Override
    public void onStreamInfoNotify(ILivePlayer player, LiveInfo liveInfo, StreamInfo streamInfo) {
        MLog.info(TAG, "onStreamInfoNotify called with: player = [" + player + "], streamInfo = [" + streamInfo + "], liveInfo = [" + liveInfo + "]");
        VideoDebugInfoManagerImpl.getInstance().onPlayStreamInfoChanged(liveInfo, streamInfo);
    }

    public static StreamEventHandler getInstance() {
        return StreamEventHandlerHolder.INSTANCE;
    }

    private StreamEventHandler(){
    }

    private static class StreamEventHandlerHolder {
        private static final StreamEventHandler INSTANCE = new StreamEventHandler();
    }

}
