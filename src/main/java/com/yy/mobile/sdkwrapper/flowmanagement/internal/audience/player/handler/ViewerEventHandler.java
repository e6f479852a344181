/*
 * Receives viewer statistics from the live player, forwards them to VideoDebugInfoManagerImpl, and
 * republishes the per-stream bit rates as a MediaSourceInfo on EventBus. The class is abstract
 * with no singleton accessor, so callers supply a subclass instance; it keeps no state.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.handler;

import com.norletix.video.MediaEvents;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.videoinfo.VideoDebugInfoManagerImpl;
import com.yy.mobile.sdkwrapper.yylive.media.event.MediaSourceInfo;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.ILivePlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 处理观看统计事件
 * Watch statistical events
 */
public abstract class ViewerEventHandler implements ILivePlayer.ViewerStatListener{

    private static final String TAG = "ViewerEventHandler";

    /**
     * @param player Live Player
     */
    @Override
    public void onVideoViewerStatNotify(ILivePlayer player, MediaEvents.ViewerStatInfo viewerStatInfo) {
        MLog.info(TAG, "onVideoViewerStatNotify called with: " +
                "player = [" + player + "], statInfo = [" + viewerStatInfo + "]");
        // The debug manager gets the stats first, even a null viewerStatInfo, before
        // reportViewerStats, which itself skips null.
        VideoDebugInfoManagerImpl.getInstance().onVideoViewerStatNotify(player, viewerStatInfo);
        reportViewerStats(viewerStatInfo);
    }

    /**
     * statInfo -> MediaSourceInfo
     */
    private void reportViewerStats(MediaEvents.ViewerStatInfo statInfo) {
        // A null statInfo posts nothing. An empty codeRates map still posts a MediaSourceInfo,
        // with an empty size map.
        if (statInfo != null) {
            // Maps each codeRates key to its bitRate alone; for example codeRates {5 → bitRate
            // 1200, 7 → bitRate 600} yields {5=1200, 7=600}. Keys stay unique because they come
            // from a map.
            Map size = new HashMap<>();
            final Set<Map.Entry<Long, MediaEvents.CodeRateInfo>> entrySet =
                    statInfo.codeRates.entrySet();
            for (Map.Entry<Long, MediaEvents.CodeRateInfo> entry : entrySet) {
                Long sid = entry.getKey();
                MediaEvents.CodeRateInfo codeRateInfo = entry.getValue();
                size.put(sid, codeRateInfo.bitRate);
            }
            // uid and sourceId are copied unchanged from statInfo alongside the built map.
            MediaSourceInfo mediaSourceInfo =
                    new MediaSourceInfo(statInfo.uid, statInfo.sourceId, size);
            EventBus.getDefault().post(mediaSourceInfo);
        }
    }

}
