/*
 * Turns the stream data of one LiveInfo into ChangeListener callbacks: for a stream name it looks
 * up the matching video info and reports its encode size or code rate, and it can report the code
 * rate of every gear of the current properties sorted by gear seq. Each method returns quietly
 * when the live info or its stream list is empty, and logs an error instead of calling back when
 * the listener is null or, for the name lookups, no video info matches.
 */
package com.yy.yylivekit.audience;

import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoGearInfo;
import com.yy.yylivekit.model.VideoInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

class StreamInfoChangeHandler {

    /**
     * Fixed at construction; every report describes this same live info.
     */
    private LiveInfo liveInfo;
    private ChangeListener changeListener;

    public StreamInfoChangeHandler(LiveInfo liveInfo, ChangeListener listener) {
        this.liveInfo = liveInfo;
        this.changeListener = listener;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    /**
     * The first stream whose video name equals streamName wins; streams without video are skipped.
     */
    public void sendVideoEncodeInfoChange(String streamName) {
        if (liveInfo == null || CollectionUtils.empty(liveInfo.streamInfoList)) {
            return;
        }
        VideoInfo videoInfo = null;
        for (StreamInfo info : liveInfo.streamInfoList) {
            if (info.video != null && info.video.streamName.equals(streamName)) {
                videoInfo = info.video;
                break;
            }
        }

        YLKLog.i("StreamInfoChangeHandler", "StreamInfoChangeHandler sendVideoEncodeSizeChange: videoInfo=" + videoInfo);
        if (videoInfo == null || changeListener == null) {
            YLKLog.e("StreamInfoChangeHandler", "StreamInfoChangeHandler sendVideoEncodeSizeChange videoCodeRateListener / videoInfo is nil!");
            return;
        }
        changeListener.onVideoEncodeInfoChange(liveInfo, videoInfo.width, videoInfo.height, videoInfo.encode);
    }

    public void sendVideoCodeRateList() {
        if (liveInfo == null || CollectionUtils.empty(liveInfo.streamInfoList)) {
            return;
        }
        Map<VideoGearInfo, Integer> videoCodeRateMap = new HashMap<>();
        // Gears come from streamsForCurrentProperties, not the whole stream list, and entries
        // without video are dropped, so the reported map can have fewer gears than that map.
        Map<VideoGearInfo, StreamInfo> map = liveInfo.streamsForCurrentProperties();
        for (Map.Entry<VideoGearInfo, StreamInfo> entry : map.entrySet()) {
            VideoGearInfo gearInfo = entry.getKey();
            StreamInfo info = entry.getValue();
            if (info.video != null) {
                videoCodeRateMap.put(gearInfo, info.video.codeRate);
            }
        }
        YLKLog.i("StreamInfoChangeHandler", "StreamInfoChangeHandler sendVideoCodeRateList:" + videoCodeRateMap);
        if (changeListener != null) {
            // Sorts by ascending seq, e.g. gears with seq 3, 1, 2 are reported as 1, 2, 3; two
            // gears with equal seq count as one key and the later put replaces the earlier.
            TreeMap<VideoGearInfo, Integer> treeMap = new TreeMap<>(new Comparator<VideoGearInfo>() {
                @Override
                public int compare(VideoGearInfo lhs, VideoGearInfo rhs) {
                    return lhs.seq - rhs.seq;
                }
            });
            // Filled from the HashMap, so the order seen by the listener comes only from the
            // comparator.
            treeMap.putAll(videoCodeRateMap);
            changeListener.onVideoCodeRateList(liveInfo, treeMap);
        } else {
            YLKLog.e("StreamInfoChangeHandler", "StreamInfoChangeHandler sendVideoCodeRateList videoCodeRateListener is nil!");
        }
    }

    /**
     * Same name lookup as sendVideoEncodeInfoChange, but reports the video's gear and code rate.
     */
    public void sendVideoCodeRateChange(String streamName) {
        if (liveInfo == null || CollectionUtils.empty(liveInfo.streamInfoList)) {
            return;
        }
        VideoInfo videoInfo = null;
        for (StreamInfo info : liveInfo.streamInfoList) {
            if (info.video != null && info.video.streamName.equals(streamName)) {
                videoInfo = info.video;
                break;
            }
        }
        YLKLog.i("StreamInfoChangeHandler", "StreamInfoChangeHandler sendVideoCodeRateChange: videoInfo=" + videoInfo);
        if (videoInfo == null || changeListener == null) {
            YLKLog.e("StreamInfoChangeHandler", "StreamInfoChangeHandler sendVideoCodeRateChange videoCodeRateListener / videoInfo is nil!");
            return;
        }
        changeListener.onVideoCodeRateChange(liveInfo, videoInfo.videoGearInfo, videoInfo.codeRate);
    }

    /**
     * Receiver of all three reports; each call carries the live info it belongs to.
     */
    interface ChangeListener {

        void onVideoEncodeInfoChange(LiveInfo liveInfo, int width, int height, int encode);

        void onVideoCodeRateList(LiveInfo liveInfo, Map<VideoGearInfo, Integer> codeRateMap);

        void onVideoCodeRateChange(LiveInfo liveInfo, VideoGearInfo videoGearInfo, Integer codeRate);

    }
}
