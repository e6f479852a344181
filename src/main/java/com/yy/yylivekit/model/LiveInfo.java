/*
 * Describes one user's live broadcast: uid, mic number, source, mix flag and the StreamInfo list,
 * which generateByJson builds from JSON through JsonUtils. The constructor filters the streams
 * first and then derives the multi-source flag from the filtered list, so that order matters. Read
 * methods walk streamInfoList to collect distinct video and audio descriptors, the first stream's
 * business info, and the video gears sorted by seq. Equality uses uid, isMix, source and the
 * multi-source flag only, so micNo and the stream list do not affect it.
 */
package com.yy.yylivekit.model;

import com.yy.yylivekit.BuildConfig;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.utils.DebugException;
import com.yy.yylivekit.utils.JsonUtils;
import com.bratevik.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

public class LiveInfo implements Serializable {

    private static final String TAG = "LiveInfo";
    public final long uid;
    public final boolean isMix;
    /**
     * micNo and streamInfoList are mutable and are left out of equals and hashCode, so changing
     * them does not move a LiveInfo's hash position in a set.
     */
    public int micNo;
    /**
     * A CopyOnWriteArrayList gives each iteration a snapshot, so the loops below do not throw
     * ConcurrentModificationException when the list is modified meanwhile.
     */
    public CopyOnWriteArrayList<StreamInfo> streamInfoList;
    public final int source;
    /**
     * Computed once in the constructor; a later change to streamInfoList does not update it.
     */
    private final boolean isMS;

    public LiveInfo(
            long uid, int micNo, int source, List<StreamInfo> streamInfoList, boolean isMix) {
        this.uid = uid;
        this.streamInfoList = filterStreamInfo(streamInfoList);
        this.isMix = isMix;
        this.micNo = micNo;
        this.source = source;
        // Runs after streamInfoList is assigned, because isMultiSource reads the filtered list.
        this.isMS = isMultiSource();
    }

    /**
     * Malformed JSON throws DebugException in debug builds. In release builds it is logged and
     * null is returned. Any other Throwable is logged and null is returned in both.
     */
    public static LiveInfo generateByJson(String liveInfoJson) {
        JSONException exception = null;
        boolean release = !BuildConfig.DEBUG;
        try {
            return JsonUtils.makeLiveInfo(liveInfoJson);
        } catch (JSONException e) {
            exception = e;
            if (release) {
                YLKLog.e(TAG, "generateByJson failed:" + e);
            }
        } catch (Throwable e) {
            YLKLog.e(TAG, "generateByJson failed:" + e);
            return null;
        }
        // A JSONException caught above is wrapped here in DebugException with its message; in
        // release builds it was already logged and the method falls through to null.
        if (!release && exception != null) {
            throw new DebugException("generateByJson failed:" + exception);
        }
        return null;
    }

    /**
     * Splits the streams by whether they carry a video descriptor. When both kinds are present,
     * only the video-bearing streams are kept, in input order; otherwise the list is copied
     * unchanged. For example, [V1, A1, V2] becomes [V1, V2], while [A1, A2] or [V1, V2] stays as
     * given.
     */
    private CopyOnWriteArrayList<StreamInfo> filterStreamInfo(List<StreamInfo> streamInfoList) {
        if (!CollectionUtils.empty(streamInfoList)) {
            List<StreamInfo> videoList = new ArrayList<>();
            List<StreamInfo> audioList = new ArrayList<>();

            for (StreamInfo streamInfo : streamInfoList) {
                if (streamInfo.video != null) {
                    videoList.add(streamInfo);
                } else {
                    audioList.add(streamInfo);
                }
            }
            if (!CollectionUtils.empty(videoList) && !CollectionUtils.empty(audioList)) {
                return new CopyOnWriteArrayList<>(videoList);
            }
        }
        return new CopyOnWriteArrayList<>(streamInfoList);
    }

    /**
     * Takes the flag from the first element of the video set, which is a HashSet and has no
     * defined order. It falls back to the first audio descriptor only when there is no video, and
     * returns false when there is neither.
     */
    public boolean isMultiSource() {
        final VideoInfo firstVideo = CollectionUtils.first(getVideoSet());
        final AudioInfo firstAudio = CollectionUtils.first(getAudioSet());
        return (firstVideo != null ? firstVideo.isMultSource :
                firstAudio != null                      && firstAudio.isMultSource);
    }

    /**
     * Contains one entry per distinct VideoGearInfo key of streamsForCurrentProperties, ordered
     * ascending by seq.
     */
    public List<VideoGearInfo> getVideoQuality() {
        final Set<VideoGearInfo> keys = streamsForCurrentProperties().keySet();
        return sortQualities(keys);
    }

    /**
     * Runs the list through DefaultStreamFilter with true, then indexes the streams by video gear.
     * Streams without a video or a gear are dropped, and when two streams have equal gears the
     * later one in the filtered list wins.
     */
    public Map<VideoGearInfo, StreamInfo> streamsForCurrentProperties() {
        YLKLog.i(TAG, "streamsForCurrentProperties() called");
        final List<StreamInfo> streams = new StreamFilters.DefaultStreamFilter(true).filter(streamInfoList);
        final Map<VideoGearInfo, StreamInfo> map = new HashMap<>();
        for (StreamInfo stream : streams) {
            if (stream.video != null && stream.video.videoGearInfo != null) {
                map.put(stream.video.videoGearInfo, stream);
            }
        }
        YLKLog.i(TAG, "streamsForCurrentProperties() End " + map);
        return map;
    }

    /**
     * Looks at the first stream only. An empty list or a first stream without video gives a fresh
     * BuzInfo(-1, -1); otherwise the video's own buzInfo instance is returned, not a copy, and it
     * may be null.
     */
    public BuzInfo getBuzInfo() {
        if (CollectionUtils.empty(streamInfoList) ||
                CollectionUtils.first(streamInfoList).video == null) {
            return new BuzInfo(-1, -1);
        }
        return CollectionUtils.first(streamInfoList).video.buzInfo;
    }

    /**
     * Because VideoInfo equality uses only appId and streamName, streams whose videos share both
     * values contribute a single entry.
     */
    public Set<VideoInfo> getVideoSet() {
        Set<VideoInfo> videoInfoSet = new HashSet<>();
        if (!CollectionUtils.empty(streamInfoList)) {
            for (StreamInfo streamInfo : streamInfoList) {
                if (streamInfo.video == null) {
                    continue;
                }
                videoInfoSet.add(streamInfo.video);
            }
        }
        return videoInfoSet;
    }

    /**
     * Deduplicates the same way through AudioInfo's appId-and-streamName equality.
     */
    public Set<AudioInfo> getAudioSet() {
        Set<AudioInfo> audioInfoSet = new HashSet<>();
        if (!CollectionUtils.empty(streamInfoList)) {
            for (StreamInfo streamInfo : streamInfoList) {
                if (streamInfo.audio == null) {
                    continue;
                }
                audioInfoSet.add(streamInfo.audio);
            }
        }
        return audioInfoSet;
    }

    /**
     * Decides from the first stream only; since filtering keeps only video streams when both kinds
     * are present, a mixed input answers true.
     */
    public boolean hasVideo() {
        if (CollectionUtils.empty(streamInfoList)) {
            return false;
        }

        StreamInfo streamInfo = CollectionUtils.first(streamInfoList);
        return (streamInfo != null && streamInfo.video != null);
    }

    private List<VideoGearInfo> sortQualities(Set<VideoGearInfo> keySet) {
        List<VideoGearInfo> list = new ArrayList<>();
        list.addAll(keySet);
        // Ascending by seq, so a gear with seq 1 comes before one with seq 3. Collections.sort is
        // stable, so gears with equal seq keep the order the set gave them, which is undefined.
        Collections.sort(list, new Comparator<VideoGearInfo>() {
            @Override
            public int compare(VideoGearInfo lhs, VideoGearInfo rhs) {
                if (lhs.seq > rhs.seq) {
                    return 1;
                }
                if (lhs.seq < rhs.seq) {
                    return -1;
                }
                return 0;
            }
        });
        return list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LiveInfo liveInfo = (LiveInfo) o;

        if (uid != liveInfo.uid) return false;
        if (isMix != liveInfo.isMix) return false;
        if (source != liveInfo.source) return false;
        return isMS == liveInfo.isMS;
    }

    @Override
    public int hashCode() {
        // Folds the long uid into an int by XOR-ing its halves, then mixes in each field with the
        // usual factor 31.
        int result = (int) (uid ^ (uid >>> 32));
        result = 31 * result + (isMix ? 1 : 0);
        result = 31 * result + source;
        result = 31 * result + (isMS ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LiveInfo{" +
                "uid=" + uid +
                ", isMix=" + isMix +
                ", micNo=" + micNo +
                ", source=" + source +
                ", isMs=" + isMS +
                ", streamInfoList=" + streamInfoList +
                '}';
    }
}
