/*
 * Describes one video stream: encoding parameters, business info, mix layout, gear, tags and a
 * config map that liveStreamInfo sends to the media layer. Only config changes after construction:
 * enableFastAccess and changeStreamLine write into it, and the liveStreamInfo overload layers
 * caller keys over a copy. Equality uses appId and streamName alone. clone copies config and tags,
 * clones buzInfo and mixLayout, and shares videoGearInfo.
 */
package com.yy.yylivekit.model;

import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.norletix.video.MediaVideoConstants;
import com.bratevik.utils.CollectionUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class VideoInfo implements Serializable, Cloneable {
    public final int appId;
    public final String streamName;
    public final int codeRate;
    public final int encode;
    public final int fps;
    public final int width;
    public final int height;
    public final BuzInfo buzInfo;
    public final MixVideoLayout mixLayout;
    public final int pair;
    public final boolean isMix;
    public final VideoGearInfo videoGearInfo;
    public final Set<String> tags;
    public final int source;
    public final boolean isMultSource;
    /**
     * A ConcurrentHashMap can be written by one thread while others read it, but it rejects null
     * keys and values.
     */
    private final ConcurrentHashMap<Integer, Integer> config;


    public VideoInfo(int appId, String streamName, int source, boolean isMultSource, int width, int height,
                     int codeRate, int encode, int fps, int pair, BuzInfo buzInfo,
                     MixVideoLayout mixLayout, boolean isMix, VideoGearInfo videoGearInfo,
                     Map<Integer, Integer> config, Set<String> tags) {
        this.appId = appId;
        this.streamName = streamName;
        this.source = source;
        this.codeRate = codeRate;
        this.encode = encode;
        this.fps = fps;
        this.width = width;
        this.height = height;
        this.pair = pair;
        this.buzInfo = buzInfo;
        this.mixLayout = mixLayout;
        this.isMix = isMix;
        this.videoGearInfo = videoGearInfo;
        // Copied, so later changes to the caller's map do not reach this stream; a null map, or
        // one holding null keys or values, throws NullPointerException here.
        this.config = new ConcurrentHashMap<>(config);
        // Unlike config, tags is kept as passed.
        this.tags = tags;
        this.isMultSource = isMultSource;
    }

    /**
     * Maps stream-management codec codes: 100 becomes 200 and 101 becomes 220. Any other value
     * throws RuntimeException, so callers must pass only these two.
     */
    public static int fromStreamManagementCodec(int source) {
        switch (source) {
            case 100:
                return 200;
            case 101:
                return 220;
            default:
                throw new RuntimeException("Unsupported streamManagement codec value: " + source);
        }
    }

    /**
     * Hands over the live config map itself rather than a copy.
     */
    public MediaInvoke.LiveStreamInfo liveStreamInfo() {
        return new MediaInvoke.LiveStreamInfo(streamName, config);
    }

    /**
     * Starts from a copy of config and then overwrites it with streamConfig entries, so the
     * caller's values win: config {1:0} plus {1:1, 2:5} gives {1:1, 2:5}. This stream's own config
     * is unchanged, and a null value in streamConfig throws from ConcurrentHashMap.put.
     */
    public MediaInvoke.LiveStreamInfo liveStreamInfo(Map<Integer, Integer> streamConfig) {
        final Map<Integer, Integer> map = new ConcurrentHashMap<>(config);
        for (Map.Entry<Integer, Integer> entry : streamConfig.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        return new MediaInvoke.LiveStreamInfo(streamName, map);
    }

    public void enableFastAccess(boolean enable) {
        config.put(MediaVideoConstants.LiveEventTypes.FAST_ACCESS, enable ? 1 : 0);
    }

    /**
     * Without a mix layout, returns 4 and leaves config unchanged; otherwise stores the line under
     * STREAM_LINE and returns 0.
     */
    public int changeStreamLine(int streamLine) {
        if (mixLayout == null) {
            return 4;
        }
        config.put(MediaVideoConstants.LiveEventTypes.STREAM_LINE, streamLine);
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoInfo that = (VideoInfo) o;

        if (appId != that.appId) return false;
        return streamName != null ? streamName.equals(that.streamName) : that.streamName == null;

    }

    @Override
    public int hashCode() {
        int result = appId;
        result = 31 * result + (streamName != null ? streamName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VideoInfo{" +
                "appId=" + appId +
                ", streamName='" + streamName + '\'' +
                ", codeRate=" + codeRate +
                ", encode=" + encode +
                ", fps=" + fps +
                ", width=" + width +
                ", height=" + height +
                ", pair=" + pair +
                ", buzInfo=" + buzInfo +
                ", mixLayout=" + mixLayout +
                ", isMix=" + isMix +
                ", gear=" + videoGearInfo +
                ", tags=" + tags +
                ", source=" + source +
                ", isMultSource=" + isMultSource +
                ", config=" + config +
                '}';
    }

    /**
     * Builds the copy through the constructor. config and tags go into fresh containers, which are
     * empty when CollectionUtils reports the source empty. buzInfo and mixLayout are cloned when
     * non-null, while videoGearInfo is shared with the original.
     */
    @Override
    public VideoInfo clone() throws CloneNotSupportedException {
        final ConcurrentHashMap<Integer, Integer> map = new ConcurrentHashMap<>();
        if (!CollectionUtils.empty(config)) {
            map.putAll(config);
        }

        final Set<String> cloneTags = new HashSet<>();
        if (!CollectionUtils.empty(tags)) {
            cloneTags.addAll(tags);
        }
        return new VideoInfo(appId, streamName, source, isMultSource, width, height, codeRate, encode,
                fps, pair, buzInfo != null ? buzInfo.clone() : null, mixLayout != null ? mixLayout.clone() : null, isMix, videoGearInfo,
                map, cloneTags);
    }
}
