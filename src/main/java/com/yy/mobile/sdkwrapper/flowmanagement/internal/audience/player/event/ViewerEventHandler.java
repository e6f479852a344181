/*
 * Handles viewer statistics from the live player SDK. Each notice is logged, given to the video
 * debug info manager, then reshaped and posted on the EventBus as a UserVolumeDetailInfo. The
 * class is abstract, so it can only be instantiated through a subclass.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.event;

import com.norletix.video.VideoSdkInfos;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.videoinfo.VideoDebugInfoManagerImpl;
import com.yy.mobile.sdkwrapper.yylive.media.events.UserVolumeDetailInfo;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.ILivePlayer;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewerEventHandler implements ILivePlayer.ViewerStatListener {

    private static final String TAG = "ViewerEventHandler";

    @Override
    public void onVideoViewerStatNotify(ILivePlayer player, VideoSdkInfos.VideoViewerStatInfo statInfo) {
        MLog.info(TAG, "onVideoViewerStatNotify called with: player = [" + player + "], statInfo = [" + statInfo + "]");
        VideoDebugInfoManagerImpl.getInstance().onVideoViewerStatNotify(player, statInfo);
        notifyViewerStat(statInfo);
    }

    private void notifyViewerStat(VideoSdkInfos.VideoViewerStatInfo statInfo){
        // A null notice posts nothing, although the debug info manager has already received it.
        // Otherwise each stream entry's dataMap is put under its uid key in a new map, with the
        // inner maps used as they are rather than copied.
        if(statInfo != null){
            Map<Long, Map<Integer, Integer>> map = new HashMap<>();
            for(Map.Entry<Long, VideoSdkInfos.StreamStatInfo> entry : statInfo.streamMap.entrySet()){
                map.put(entry.getKey(), entry.getValue().dataMap);
            }
            EventBus.getDefault().post(new UserVolumeDetailInfo(statInfo.uid, statInfo.statMap, map));
        }
    }

}
