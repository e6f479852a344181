package com.yy.yylivekit.audience.streamline;

import com.norletix.video.VideoSdkInfos;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoGearInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NonMixStreamLineHandler extends AbstractStreamLineHandler implements StreamLineHandler {
    private static final String TAG = "LineFrom9Handler";
    @Override
    public void handle(LivePlayer player, VideoSdkInfos.LiveLineInfo liveStreamLineInfo, StreamLineListener listener) {
        Set<LiveInfo> liveInfos = player.getAllLiveInfo();

        boolean flag = allMatch(liveInfos, new LiveInfoPredicate() {
            @Override
            public boolean accept(LiveInfo liveInfo) {
                // Both conditions must hold for every LiveInfo; a single mixed entry or a nonzero
                // micNo blocks the whole report.
                return !liveInfo.isMix && liveInfo.micNo == 0;
            }
        });
        if (!flag) {
            YLKLog.e(TAG, " handle forbidden !");
            return;
        }

        LiveInfo liveInfo = player.getCurLiveInfo();
        StreamInfo streamInfo = player.getCurStreamInfo();

        YLKLog.i(TAG, "handle() called with: liveInfo = [" + liveInfo + "], \nstreamInfo = [" + streamInfo + "], \nliveStreamLineInfo = [" + liveStreamLineInfo + "]");

        // 只有一个线路, 线路号为0
        if (liveInfo.hasVideo() && streamInfo != null && streamInfo.video != null) {
            // Lines are reported only when the current live has video and the current stream
            // carries video. The line index is always 0.
            listener.onLiveStreamLineInfo(liveInfo.source, 0, streamInfo.video.videoGearInfo, this.generateFullMap(liveInfos));
        }

    }

    /**
     * Returns an anonymous LiveLineInfo subclass whose initializer sets curLineSeq from lineSeq,
     * and lineFrom to -1 for mixed lives or 9 otherwise; appIdToLineMap is not set here.
     */
    public VideoSdkInfos.LiveLineInfo generateLineInfo(LiveInfo liveInfo, int lineSeq) {
        return new VideoSdkInfos.LiveLineInfo() {
            {
                curLineSeq = lineSeq;
                lineFrom = liveInfo.isMix ? -1 : 9;
            }
        };
    }

    /**
     * Example: two video lives with sources 1 and 2 give {1:{0:q1}, 2:{0:q2}}, where each q is
     * that live's getVideoQuality list. Lives without video are left out, and equal sources
     * overwrite.
     */
    private Map<Integer, Map<Integer, List<VideoGearInfo>>> generateFullMap(Set<LiveInfo> liveInfos) {
        Map<Integer, Map<Integer, List<VideoGearInfo>>> fullMap = new HashMap<>();
        for (LiveInfo liveInfo : liveInfos) {
            if (!liveInfo.hasVideo()) {
                continue;
            }

            List<VideoGearInfo> qualities = liveInfo.getVideoQuality();
            fullMap.put(liveInfo.source, new HashMap<Integer, List<VideoGearInfo>>() {{
                put(0, qualities);
            }});
        }

        return fullMap;
    }
}
