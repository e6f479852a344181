/*
 * Shared base for the stream-line handlers: it requests line lists for every video stream from the
 * media SDK, and it turns a returned line report into a map from line number to video gears.
 * fetchAllVideoLine runs only when every LiveInfo is mixed. It groups one request entry per stream
 * under that stream's video appId and sends the whole map in a single liveGetStreamLineInfo call.
 * Subclasses call parseStreamLines and isStreamLineMissing from handle; both read a LiveLineInfo
 * whose appIdToLineMap is keyed by appId, and no instance state is kept between calls.
 */
package com.yy.yylivekit.audience.streamline;

import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.norletix.video.VideoSdkInfos;
import com.yy.MediaVideoSdkManager;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoGearInfo;
import com.yy.yylivekit.model.VideoInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractStreamLineHandler implements StreamLineHandler{
    private static final String TAG = "AbsHandler";
    /**
     * Test that allMatch applies to each LiveInfo; the handlers pass anonymous implementations
     * that check isMix, or isMix together with micNo.
     */
    interface LiveInfoPredicate {
        boolean accept(LiveInfo liveInfo);
    }
    /**
     * Returns true only if the predicate accepts every element and stops at the first rejection.
     * An empty set yields true, so every handler guard passes when the player has no LiveInfo.
     */
    protected boolean allMatch(Set<LiveInfo> liveInfos, LiveInfoPredicate predicate) {
        for (LiveInfo liveInfo : liveInfos) {
            if (predicate.accept(liveInfo)) continue;
            return false;
        }

        return true;
    }

    /**
     *
     * 拉取所有的video流线路列表
     */
    @Override
    public void fetchAllVideoLine(Set<LiveInfo> liveInfos) {
        // 只支持mix的情况
        boolean flag = allMatch(liveInfos, new LiveInfoPredicate() {
            @Override
            public boolean accept(LiveInfo liveInfo) {
                return liveInfo.isMix;
            }
        });
        // A failed all-mix check returns before any request is built, so nothing reaches the media
        // SDK.
        if (!flag) {
            YLKLog.e(TAG, " fetchAllVideoLine forbidden !");
            return;
        }

        // Used only to build the log line below.
        StringBuffer allVideoName =new StringBuffer("fetchAllVideoLine:");

        // Requests grouped by video appId: each appId owns one list, and each entry's position in
        // that list is written into its own event map.
        Map<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> liveGetStreamLineInfo = new HashMap<>();

        for (LiveInfo liveInfo : liveInfos) {
            if (!liveInfo.hasVideo()) {
                continue;
            }
            // streamsForCurrentProperties maps each gear to its stream; entries with no StreamInfo
            // or no video part are skipped.
            for (Map.Entry<VideoGearInfo, StreamInfo> video : liveInfo.streamsForCurrentProperties().entrySet()) {
                StreamInfo streamInfo = video.getValue();
                if (streamInfo != null && streamInfo.video != null) {
                    allVideoName.append("[").append(streamInfo.video.streamName).append("]\n");
                    ArrayList<MediaInvoke.LiveStreamInfo> streamLineInfos = liveGetStreamLineInfo.get(streamInfo.video.appId);
                    // Creates a list the first time an appId is seen; the put below stores it, so
                    // later streams with the same appId append to it.
                    if (CollectionUtils.empty(streamLineInfos)) {
                        streamLineInfos = new ArrayList<>();
                    }
                    Map<Integer, Integer> event =new HashMap<>();
                    // The value is the entry's index within its appId list, taken before the add.
                    // The first stream of an appId gets 0 and the second gets 1.
                    event.put(VideoSdkInfos.LiveEventTypes.VALUE_15, streamLineInfos.size());
                    MediaInvoke.LiveStreamInfo e = streamInfo.video.liveStreamInfo(event);

                    streamLineInfos.add(e);
                    liveGetStreamLineInfo.put(streamInfo.video.appId, streamLineInfos);
                }
            }
        }

        YLKLog.i(TAG, "fetchAllVideoLine() allVideoName:"+allVideoName);
        YLKLog.i(TAG, "fetchAllVideoLine() liveGetStreamLineInfo:" + liveGetStreamLineInfo);
        // One call carries all appIds, and it is made even when the map is empty, for example when
        // no LiveInfo has video.
        MediaVideoSdkManager.instance().getMedia().liveGetStreamLineInfo(liveGetStreamLineInfo);
    }

    /**
     * Takes the first StreamLineInfo, across all appIds, whose streamName equals the video's, and
     * reports missing when there is none or its lines list is empty. Example: a matching name with
     * lines [] gives true, and one with lines [0, 1] gives false.
     */
    protected boolean isStreamLineMissing(VideoInfo video, VideoSdkInfos.LiveLineInfo liveStreamLineInfo) {
        VideoSdkInfos.StreamLineInfo playStreamLineInfo = null;
        for (Map.Entry<Integer, List<VideoSdkInfos.StreamLineInfo>> infos : liveStreamLineInfo.appIdToLineMap.entrySet()) {
            List<VideoSdkInfos.StreamLineInfo> streamLineInfos = infos.getValue();
            if (CollectionUtils.empty(streamLineInfos)) {
                continue;
            }
            for (VideoSdkInfos.StreamLineInfo streamLineInfo : streamLineInfos) {
                if (streamLineInfo.streamName.equals(video.streamName)) {
                    playStreamLineInfo = streamLineInfo;
                    break;
                }
            }
            if (playStreamLineInfo != null) {
                break;
            }
        }
        boolean stillMissing = playStreamLineInfo == null || (playStreamLineInfo != null && CollectionUtils.empty(playStreamLineInfo.lines));

        return stillMissing;
    }

    /**
     * Resolves each reported stream back to its gear in liveInfo by streamName, collecting gear ->
     * lines, then inverts that into line -> gears through kvTrans. Streams not found in liveInfo
     * are logged and dropped. If two reports resolve to the same gear, the later put replaces the
     * earlier lines.
     */
    protected Map<Integer, List<VideoGearInfo>> parseStreamLines(LiveInfo liveInfo, VideoSdkInfos.LiveLineInfo liveStreamLineInfo) {
        Map<VideoGearInfo, List<Integer>> qulityLines = new HashMap<>();
        YLKLog.i(TAG, "parseLSLInfo() liveStreamLineInfo.appIdToLineMap.size = ["
                + CollectionUtils.size(liveStreamLineInfo.appIdToLineMap) + "]");

        for (Map.Entry<Integer, List<VideoSdkInfos.StreamLineInfo>> infos : liveStreamLineInfo.appIdToLineMap.entrySet()) {
            List<VideoSdkInfos.StreamLineInfo> streamLineInfos = infos.getValue();
            for (VideoSdkInfos.StreamLineInfo streamLineInfo : streamLineInfos) {
                StreamInfo streamInfo = findStreamInfoByName(liveInfo, streamLineInfo.streamName);
                if (streamInfo != null) {
                    qulityLines.put(streamInfo.video.videoGearInfo, streamLineInfo.lines);
                } else {
                    YLKLog.e(TAG, "parseLSLInfo() can not found streamName:" + streamLineInfo.streamName + ", liveInfo:" + liveInfo);
                }
            }
        }

        YLKLog.i(TAG, "parseLSLInfo() qulityLines = [" + qulityLines.toString() + "]");
        Map<Integer, List<VideoGearInfo>> kvTrans = this.kvTrans(qulityLines);
        return kvTrans;
    }

    /**
     * Inverts gear -> lines into line -> gears. Example: {HD:[0,1], SD:[1]} becomes {0:[HD],
     * 1:[HD,SD]}. The order of gears inside each list follows the HashMap iteration order of the
     * input, so it is not fixed.
     */
    private Map<Integer, List<VideoGearInfo>> kvTrans(Map<VideoGearInfo, List<Integer>> qulityLines) {
        Map<Integer, List<VideoGearInfo>> qualityToLineMap = new HashMap<>();
        for (Map.Entry<VideoGearInfo, List<Integer>> qualityToLine : qulityLines.entrySet()) {
            VideoGearInfo quality = qualityToLine.getKey();
            List<Integer> lines = qualityToLine.getValue();

            for (Integer line : lines) {
                List<VideoGearInfo> qualities = qualityToLineMap.get(line);
                if (CollectionUtils.empty(qualities)) {
                    qualities = new ArrayList<>();
                }

                qualities.add(quality);
                qualityToLineMap.put(line, qualities);
            }
        }
        YLKLog.i(TAG, "kvTrans() called with: qulityLines = [" + qulityLines.toString() + "]");

        return qualityToLineMap;
    }

    /**
     * Returns the first stream in streamInfoList that has a video whose name matches streamName,
     * or null. It logs only when liveInfo is null or its list is empty, not when the search finds
     * nothing.
     */
    private StreamInfo findStreamInfoByName(LiveInfo liveInfo, String streamName) {
        if (liveInfo != null && !CollectionUtils.empty(liveInfo.streamInfoList)) {
            for (StreamInfo streamInfo : liveInfo.streamInfoList) {
                if (streamInfo.video != null && CollectionUtils.eq(streamInfo.video.streamName, streamName)) {
                    return streamInfo;
                }
            }
        } else {
            YLKLog.i(TAG, "findStreamInfoByName() called with: liveInfo = [" + liveInfo + "], streamName = [" + streamName + "]");
        }

        return null;
    }

}
