/*
 * Answers the media proxy's stat queries: anchor queries always get an empty string, and audience
 * queries get VideoPlayerDataStat's data for that session id.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.duowan.mobile.mediaproxy.IGetVideoHiidoStatInfo;
import com.duowan.mobile.mediaproxy.VideoHiidoStatInfo;
import com.yy.mobile.util.log.MLog;
import com.yy.videoplayer.stat.VideoPlayerDataStat;

public class VideoStatHelper implements IGetVideoHiidoStatInfo {

    @Override
    public String onGetVideoAnchorStatInfo(long sessionId) {
        return "";
    }

    @Override
    public String onGetVideoAudienceStatInfo(long sessionId) {
        String audienceData = VideoPlayerDataStat.getInstance().getAudienceVideoData(sessionId);
        return audienceData;
    }

    /**
     * Registers this object with the VideoHiidoStatInfo singleton. Any Exception is logged and
     * swallowed, so init never throws one, and registration can fail without the caller knowing.
     */
    public void init() {
        try {
            VideoHiidoStatInfo.getInstance().setmIGetVideoHiidoStatInfo(this);
        } catch (Exception e) {
            MLog.error("VideoStatHelper", "init error", e);
        }
    }

}
