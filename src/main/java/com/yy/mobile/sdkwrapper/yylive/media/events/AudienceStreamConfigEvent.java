package com.yy.mobile.sdkwrapper.yylive.media.events;

import com.norletix.video.VideoSdkInfos;

import java.util.Map;

/**
 * The speaker stream configs of the audience, by stream key.
 */
public class AudienceStreamConfigEvent {
    public final Map<Long, VideoSdkInfos.SpeakerStreamConfigInfo> streamKeyToConfig;

    public AudienceStreamConfigEvent(Map<Long, VideoSdkInfos.SpeakerStreamConfigInfo> streamKeyToConfig) {
        this.streamKeyToConfig = streamKeyToConfig;
    }
}
