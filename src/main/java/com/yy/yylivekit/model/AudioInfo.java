/*
 * Describes one audio stream by app id and stream name, plus an integer config map that
 * liveStreamInfo hands to the media layer. equals and hashCode use only appId and streamName, so
 * instances that differ in source, pair, mix flag or config compare equal and collapse to one
 * entry in a HashSet. clone copies config into a fresh HashMap, so enableFastAccess on a copy
 * leaves the original's map untouched.
 */
package com.yy.yylivekit.model;

import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.norletix.video.MediaVideoConstants;
import com.bratevik.utils.CollectionUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AudioInfo implements Serializable, Cloneable{
    public final int appId;
    public final String streamName;
    public final int source;
    public final int pair;
    public final boolean isMix;
    public final boolean isMultSource;
    /**
     * Kept as passed, not copied, so enableFastAccess writes into the caller's map and anyone else
     * holding it sees the change.
     */
    private final Map<Integer, Integer> config;

    public AudioInfo(int appId, String streamName, int source, boolean isMultSource, int pair, boolean isMix,
                     Map<Integer, Integer> config) {
        this.appId = appId;
        this.streamName = streamName;
        this.source = source;
        this.pair = pair;
        this.isMix = isMix;
        this.config = config;
        this.isMultSource = isMultSource;
    }

    @Override
    public AudioInfo clone() {
        HashMap<Integer, Integer> c = new HashMap<>();
        // When CollectionUtils.empty reports the config empty, the clone still gets its own new,
        // empty HashMap rather than sharing anything.
        if (!CollectionUtils.empty(config)) {
            c.putAll(config);
        }
        return new AudioInfo(appId, streamName, source, isMultSource, pair, isMix, c);
    }

    @Override
    public String toString() {
        return "AudioInfo{" +
                "appId=" + appId +
                ", streamName='" + streamName + '\'' +
                ", pair=" + pair +
                ", isMix=" + isMix +
                ", source=" + source +
                ", isMultSource=" + isMultSource +
                ", config=" + config +
                '}';
    }

    /**
     * Passes this config map object itself, so a flag set by a later enableFastAccess lands in the
     * same map.
     */
    public MediaInvoke.LiveStreamInfo liveStreamInfo() {
        return new MediaInvoke.LiveStreamInfo(streamName, config);
    }


    public void enableFastAccess(boolean enable) {
        // Stored as 1 or 0 under the FAST_ACCESS key, replacing any earlier value for that key.
        config.put(MediaVideoConstants.LiveEventTypes.FAST_ACCESS, enable ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AudioInfo audioInfo = (AudioInfo) o;

        if (appId != audioInfo.appId) return false;
        return streamName != null ? streamName.equals(audioInfo.streamName) : audioInfo.streamName == null;
    }

    @Override
    public int hashCode() {
        int result = appId;
        result = 31 * result + (streamName != null ? streamName.hashCode() : 0);
        return result;
    }
}
