/*
 * Holds the shared list of current LiveInfo entries and answers queries over it: how many video
 * streams are shown, a business value for a mic no, the uid on a mic no, and the entries of a uid.
 * The list is a CopyOnWriteArrayList handed out directly, so callers that receive it work on the
 * same object that readers iterate. Adds reject null and duplicate entries by equals, and removes
 * match by equals.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo;

import androidx.annotation.Nullable;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveInfoListHolder {

    private static final String TAG = "LiveInfoListHolder";

    private final List<LiveInfo> liveInfos = new CopyOnWriteArrayList<>();


    public void addLiveInfoSet(Set<LiveInfo> liveInfoList) {
        if (StringUtils2.empty(liveInfoList)) {
            return;
        }
        for (LiveInfo info : liveInfoList) {
            addLiveInfo(info);
        }
    }

    public void removeLiveInfoSet(List<LiveInfo> liveInfoSet) {
        if (StringUtils2.empty(liveInfoSet)) {
            return;
        }
        MLog.info(TAG, "removeLiveInfoSet, mLiveInfoList:%s, removedLiveInfoSet:%s", liveInfos, liveInfoSet);
        for (LiveInfo removedLive : liveInfoSet) {
            removeLiveInfo(removedLive);
        }
        MLog.info(TAG, "removeLiveInfoSet, after mLiveInfoList:%s", liveInfos);
    }

    public void clearLiveInfoList() {
        MLog.info(TAG, "clearLiveInfoList: size:" + liveInfos.size());
        liveInfos.clear();
    }

    public List<LiveInfo> getLiveInfoList() {
        return liveInfos;
    }

    /**
     * get the video stream size
     */
    public int getVideoStreamListSize() {
        // Counts 1 per plain video entry plus the layout param count of a mix entry's first video
        // stream. Example: a plain video entry, a mix entry whose layout has 3 params and an
        // audio-only entry give 1 + 3 = 4. A multi-source video entry replaces the running count
        // with 1 and ends the loop, so a plain entry followed by a multi-source one gives 1.
        List<LiveInfo> liveInfoList = getLiveInfoList();
        int videoListSize = 0;
        for (LiveInfo l : liveInfoList) {
            if (l.hasVideo()) {
                if (l.isMultiSource()) { // 单路多源
                    videoListSize = getVideoStreamListSizeOnMultiSource(liveInfoList);
                    break;
                } else if (l.isMix) { // 混流
                    // Only the first stream with video is used; if its mix layout is null it adds
                    // nothing.
                    for (StreamInfo streamInfo : l.streamInfoList) {
                        if (streamInfo.video != null) {
                            if (streamInfo.video.mixLayout == null) {
                                MLog.error(TAG, "bug!!!!getVideoStreamListSize failed, video is not null while mix layout is null");
                                break;
                            }
                            videoListSize += StringUtils2.size(streamInfo.video.mixLayout.params);
                            break;
                        }
                    }
                } else { // 单路流
                    ++videoListSize;
                }
            }
        }
        return videoListSize;
    }

    @Nullable
    public String getBizInfoMap(int micNo, String key) {
        // The extend maps of every video stream of the entries on micNo are merged in order, so
        // for a key present in several streams the last one wins; a missing key returns null.
        List<LiveInfo> liveInfoList = LiveInfoUtils.getLiveInfosByMicNo(getLiveInfoList(), micNo, true);
        Map<String, String> map = new HashMap<>();
        for (LiveInfo info : liveInfoList) { // 考虑到多路的情况
            if (info.hasVideo()) {
                for (StreamInfo streamInfo : info.streamInfoList) {
                    if (streamInfo.video != null && streamInfo.video.buzInfo != null) {
                        map.putAll(streamInfo.video.buzInfo.extend);
                    }
                }
            }
        }
        String value = map.get(key);
        MLog.info(TAG, "getBizInfoMap called with: key = [" + key + "], micNo: %d value: %s, bizInfoMap: %s", micNo, value, map);
        return value;
    }

    // a multi-source live info counts as a single video stream
    private int getVideoStreamListSizeOnMultiSource(List<LiveInfo> liveInfoList) {
        MLog.info(TAG, "getVideoStreamListSizeOnMultiSource called with: liveInfos = [" + liveInfoList + "]");
        return 1;
    }

    public boolean hasLiveInfos() {
        return StringUtils2.size(liveInfos) > 0;
    }

    public long getUidByMicNo(int micNo) {
        // Goes through getInstance(), which is this same object, since the private constructor
        // allows only the holder's instance.
        return LiveInfoUtils.getUidByMicNo(getInstance().getLiveInfoList(), micNo);
    }

    @Nullable
    public List<LiveInfo> getLiveInfosByUid(long uid) {
        MLog.info(TAG, "getLiveInfoByUid called with: uid = %d", uid);
        return LiveInfoUtils.getLiveInfosByUid(liveInfos, uid, false);
    }

    private void addLiveInfo(LiveInfo info) {
        // Null or already stored entries are logged as errors and skipped.
        if (info == null || liveInfos.contains(info)) {
            MLog.error(TAG, "[Bug]addLiveInfo is null or added, info: " + info);
            return;
        }
        liveInfos.add(info);
        MLog.info(TAG, "\naddLiveInfo, list count: " + liveInfos.size() + ", \nliveInfo: " + info + " \nmLiveInfoList:" + liveInfos);
    }

    private void removeLiveInfo(LiveInfo info) {
        // An empty list returns early; otherwise the first equal entry is removed, and an absent
        // one leaves the list unchanged.
        if (info == null || liveInfos.isEmpty()) {
            return;
        }
        liveInfos.remove(info);
        MLog.info(TAG, "removeLiveInfo, list count: %d, \nliveInfo:%s \nmLiveInfoList:%s", liveInfos.size(), info, liveInfos);
    }


    private static class InstanceHolder {
        private static final LiveInfoListHolder instance = new LiveInfoListHolder();
    }

    private LiveInfoListHolder() {
    }

    public static LiveInfoListHolder getInstance() {
        return LiveInfoListHolder.InstanceHolder.instance;
    }
}
