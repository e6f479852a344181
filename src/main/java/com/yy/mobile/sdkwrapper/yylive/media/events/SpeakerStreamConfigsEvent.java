/*
 * Converts a map of speaker stream config info from the SDK info types into wrapper objects one
 * level at a time: the event's constructor builds a SpeakerStreamConfig for each entry, and each
 * of those builds a ChannelConfig for each channel entry. Keys are kept as given at every level.
 * Null or empty input at either level leaves an empty map rather than null.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

import com.norletix.video.VideoSdkInfos;
import java.util.HashMap;
import java.util.Map;

/**
 * 频道粒度音-视频流配置
 */
public class SpeakerStreamConfigsEvent {

    public Map<Long, SpeakerStreamConfig> configs = new HashMap<>();

    public SpeakerStreamConfigsEvent(Map<Long, VideoSdkInfos.SpeakerStreamConfigInfo> speakerStreamConfigs) {
        if (null != speakerStreamConfigs && speakerStreamConfigs.size() > 0) {
            for (Map.Entry<Long, VideoSdkInfos.SpeakerStreamConfigInfo> entry : speakerStreamConfigs.entrySet()) {
                configs.put(entry.getKey(), new SpeakerStreamConfig(entry.getValue()));
            }
        }
    }

    /**
     * 频道粒度流配置
     * */
    public static class SpeakerStreamConfig {
        public long subSid = 0;

        public int appId = 0;

        public Map<Integer, ChannelConfig> channelConfigs = new HashMap<>();

        public SpeakerStreamConfig(VideoSdkInfos.SpeakerStreamConfigInfo pack) {
            subSid = pack.subSid;
            appId = pack.appId;
            if (null != pack.channelConfigs && pack.channelConfigs.size() > 0) {
                for (Map.Entry<Integer, VideoSdkInfos.ChannelConfigInfo> entry : pack.channelConfigs.entrySet()) {
                    channelConfigs.put(entry.getKey(), new ChannelConfig(entry.getValue()));
                }
            }
        }
    }

    public static class ChannelConfig {

        public int hasVideo = 0;

        public Map<Integer, Integer> metaData = new HashMap<>();

        public ChannelConfig(VideoSdkInfos.ChannelConfigInfo pack) {
            hasVideo = pack.hasVideo;
            // Replaces the default empty map with the source's map by reference, so metaData is
            // null whenever the source's is, and changes to either map show in both.
            metaData = pack.metaData;
        }
    }
}
