/*
 * Converts a map of MediaEvents.ChannelData keyed by a long id into a map of ChannelInfo, and each
 * channel's sub-entries into SubInfo objects, one wrapper per source entry. A null or empty input
 * leaves the resulting map empty.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

import com.norletix.video.MediaEvents;
import java.util.HashMap;
import java.util.Map;

public class ChannelMapEvent {

    /**
     * Keeps the source's intDatas reference in place of the empty default map, so a null source
     * map ends up null here.
     */
    public static class SubInfo {
        public int status = 0;
        public Map<Integer, Integer> intDatas = new HashMap<>();

        public SubInfo(MediaEvents.SubData subInfo) {
            this.status = subInfo.status;
            this.intDatas = subInfo.intDatas;
        }

    }

    public static class ChannelInfo {
        public long subSid = 0;
        public int appId = 0;
        public Map<Integer, SubInfo> subs = new HashMap<>();

        /**
         * A null channelInfo throws NullPointerException on the first field read.
         */
        public ChannelInfo(MediaEvents.ChannelData channelInfo) {
            this.subSid = channelInfo.subSid;
            this.appId = channelInfo.appId;
            if (channelInfo.subInfos != null && channelInfo.subInfos.size() > 0) {
                // The loop uses raw Map types, so keys are inserted unchecked and each value is
                // cast to MediaEvents.SubData at run time.
                for (Map.Entry subEntry : channelInfo.subInfos.entrySet()) {
                    ((Map) subs).put(subEntry.getKey(), new SubInfo((MediaEvents.SubData) subEntry.getValue()));
                }
            }
        }

    }

    public Map<Long, ChannelInfo> channels = new HashMap<>();

    public ChannelMapEvent(Map<Long, MediaEvents.ChannelData> channels) {
        if (channels != null && channels.size() > 0) {
            for (Map.Entry<Long, MediaEvents.ChannelData> chnEntry : channels.entrySet()) {
                this.channels.put(chnEntry.getKey(), new ChannelInfo(chnEntry.getValue()));
            }
        }
    }
}
