/*
 * Handles a line report by building, for each LiveInfo with video, a line -> gears map keyed by
 * that LiveInfo's source. It passes those maps to the listener together with the report's current
 * line sequence and the player's current quality. It acts only when every LiveInfo is mixed, and
 * unlike the mix and single handlers it never requests lines again.
 */
package com.yy.yylivekit.audience.streamline;

import com.norletix.video.VideoSdkInfos;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoGearInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DefaultStreamLineHandler extends AbstractStreamLineHandler implements StreamLineHandler {
    private static final String TAG = "LineFrom0Handler";

    @Override
    public void handle(LivePlayer player, VideoSdkInfos.LiveLineInfo liveStreamLineInfo, StreamLineListener listener) {
        Set<LiveInfo> liveInfos = player.getAllLiveInfo();
        boolean flag = allMatch(liveInfos, new LiveInfoPredicate() {
            @Override
            public boolean accept(LiveInfo liveInfo) {
                return liveInfo.isMix;
            }
        });

        if (!flag) {
            YLKLog.e(TAG, " handle forbidden");
            return;
        }

        LiveInfo liveInfo = player.getCurLiveInfo();
        StreamInfo streamInfo = player.getCurStreamInfo();

        YLKLog.i(TAG, "handle liveInfo = [" + liveInfo + "], \nstreamInfo = [" + streamInfo + "], \nliveStreamLineInfo = [" + liveStreamLineInfo + "]");

        // The outer key is LiveInfo.source and the inner key a line number; a later LiveInfo with
        // the same source replaces the earlier entry.
        Map<Integer, Map<Integer, List<VideoGearInfo>>> lines = new HashMap<>();

        for (LiveInfo item : liveInfos) {
            if (!item.hasVideo()) {
                continue;
            }

            Map<Integer, List<VideoGearInfo>> qualityLines = parseStreamLines(item, liveStreamLineInfo);
            lines.put(item.source, qualityLines);
        }

        // 当前视频流没有线路，但当前直播已有画质线路时，不回调
        if (streamInfo != null && streamInfo.video != null) {
            boolean videoLineMissing = isStreamLineMissing(streamInfo.video, liveStreamLineInfo);
            if (videoLineMissing) {
                // Looked up by the current live's source, so only lines parsed for the live now
                // playing decide whether the callback is suppressed.
                Map<Integer, List<VideoGearInfo>> qualities = lines.get(liveInfo.source);
                if (!CollectionUtils.empty(qualities)) {
                    YLKLog.i(TAG, "handle isVideoLineInterrupt ignore");
                    return;
                }
            }
        }

        // Reached when the current stream has lines, has no video part, or the current live has no
        // parsed lines.
        listener.onLiveStreamLineInfo(liveInfo.source, liveStreamLineInfo.curLineSeq, player.getCurVideoQuality(), lines);
    }
}
