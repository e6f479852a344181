/*
 * Responds to a line report by requesting fresh line lists for all streams; it never calls the
 * listener. The all-mix guard must pass and the current stream must carry video, otherwise the
 * handler only logs.
 */
package com.yy.yylivekit.audience.streamline;

import com.norletix.video.VideoSdkInfos;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;

import java.util.Set;

public class MixStreamLineHandler extends AbstractStreamLineHandler implements StreamLineHandler {
    private static final String TAG = "LineFrom1Handler";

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
            YLKLog.e(TAG, " handle forbidden !");
            return;
        }

        LiveInfo liveInfo = player.getCurLiveInfo();
        StreamInfo streamInfo = player.getCurStreamInfo();

        YLKLog.i(TAG, "handle() called with: liveInfo = [" + liveInfo + "], \nstreamInfo = [" + streamInfo + "], \nliveStreamLineInfo = [" + liveStreamLineInfo + "]");

        // 重新拉取所有视频流线路
        if (streamInfo != null && streamInfo.video != null) {
            // The report argument is only logged; the request covers every LiveInfo the player
            // holds, not just the current one.
            fetchAllVideoLine(liveInfos);
        } else {
            YLKLog.e(TAG, "handle() called with: streamInfo or streamInfo.video is nil");
        }
    }
}
