// Stand-in for the JNI bridge of the native media SDK (MediaInvoke of the duowan media library),
// which no registry serves: it only holds the value types that the live code hands to the engine.
package com.duowan.mobile.mediaproxy;

import java.util.HashMap;
import java.util.Map;

public class MediaInvoke {

    /** A stream to subscribe to: its name and its config (key to value). */
    public static class LiveStreamInfo {
        public String streamName;
        public Map<Integer, Integer> streamConfig;

        public LiveStreamInfo(String streamName, Map<Integer, Integer> streamConfig) {
            this.streamName = streamName;
            this.streamConfig = streamConfig != null ? streamConfig : new HashMap<Integer, Integer>();
        }

        @Override
        public String toString() {
            return "LiveStreamInfo{" + streamName + ", " + streamConfig + '}';
        }
    }

    /** A stream group to subscribe to: its name and its properties. */
    public static class LiveGroupInfo {
        public String groupName;
        public Map<Integer, Integer> groupProperty;

        public LiveGroupInfo(String groupName, Map<Integer, Integer> groupProperty) {
            this.groupName = groupName;
            this.groupProperty = groupProperty != null ? groupProperty : new HashMap<Integer, Integer>();
        }

        @Override
        public String toString() {
            return "LiveGroupInfo{" + groupName + ", " + groupProperty + '}';
        }
    }

    /** Where one video sits in a mixed picture. */
    public static class VideoLayout {
        public int x;
        public int y;
        public int w;
        public int h;

        public VideoLayout(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }
    }

    /** Meta data of a channel member (key to value). */
    public static class ChannelMetaData {
        public Map<Byte, Integer> channelMetaData = new HashMap<>();
    }
}
