/*
 * Contract for the line handlers: handle consumes a player's line report and may notify the
 * listener, while fetchAllVideoLine requests line lists for the given lives.
 */
package com.yy.yylivekit.audience.streamline;

import com.norletix.video.VideoSdkInfos;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;

import java.util.Set;

/**
 * 线路相关逻辑统一处理
 */

public interface StreamLineHandler {

    void handle(LivePlayer player, VideoSdkInfos.LiveLineInfo liveStreamLineInfo, StreamLineListener listener);

    //触发拉取线路信息
    void fetchAllVideoLine(Set<LiveInfo> liveInfos);

}
