/*
 * Keeps the single shared, ordered list of live stream entries and answers queries over it.
 * Entries enter only through add, where null entries and entries already contained are rejected,
 * and leave through remove or clear. A CopyOnWriteArrayList backs it, so each iteration works on a
 * snapshot while other threads change the list. Lookups by uid or mic number go to LiveInfoUtils,
 * which also matches uids and mics listed inside mixed layouts.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group;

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

    private final List<LiveInfo> liveInfoList = new CopyOnWriteArrayList<>();

    private LiveInfoListHolder() {
    }

    public boolean hasLiveInfo() {
        return StringUtils2.size(liveInfoList) > 0;
    }

    public void addLiveInfoSet(Set<LiveInfo> addedLiveInfoSet) {
        if (StringUtils2.empty(addedLiveInfoSet)) {
            return;
        }

        for (LiveInfo liveInfo : addedLiveInfoSet) {
            addLiveInfo(liveInfo);
        }
    }

    public void removeLiveInfoList(List<LiveInfo> removedLiveInfoSet) {
        if (StringUtils2.empty(removedLiveInfoSet)) {
            return;
        }

        MLog.info(TAG, "removeLiveInfoSet, mLiveInfoList:%s, removedLiveInfoSet:%s", liveInfoList, removedLiveInfoSet);
        for (LiveInfo liveInfo : removedLiveInfoSet) {
            removeLiveInfo(liveInfo);
        }
        MLog.info(TAG, "removeLiveInfoSet, after mLiveInfoList:%s", liveInfoList);
    }

    public void clearLiveInfoList() {
        MLog.info(TAG, "clearLiveInfoList: size:%d", liveInfoList.size());
        liveInfoList.clear();
    }

    /**
     * Callers that change the returned list change the holder. LiveInfoEntranceImpl copies it
     * before clearing.
     */
    public List<LiveInfo> getLiveInfoList() {
        return liveInfoList;
    }

    /*
     * 处理混流和单流得到的视频路数不同的情况。 不考虑用户重复上麦及其他可能返回异常项的情况
     */
    public int getVideoStreamListSize() {

        // Counts video feeds. Each non-mixed video entry adds 1, and each mixed entry adds the
        // param count of its first stream with video. A multi-source video entry replaces the
        // running count with 1 and ends the loop. Example: one single-stream entry plus a mixed
        // entry with a three-param layout gives 4.
        List<LiveInfo> liveInfoList = getLiveInfoList();
        int videoStreamListSize = 0;
        for (LiveInfo liveInfo : liveInfoList) {
            if (!liveInfo.hasVideo()) {
                continue;
            }

            if (liveInfo.isMultiSource()) {
                videoStreamListSize = getVideoStreamListSizeOnMultiSource(liveInfoList);
                break;
            }


            if (!liveInfo.isMix) {
                videoStreamListSize++;
                continue;
            }

            for (final StreamInfo streamInfo : liveInfo.streamInfoList) {
                if (streamInfo.video != null) {
                    if (streamInfo.video.mixLayout != null) {
                        videoStreamListSize += StringUtils2.size(streamInfo.video.mixLayout.params);
                    } else {
                        MLog.error(TAG, "bug!!!!getVideoStreamListSize failed, video is not null while mix layout is null");
                    }
                    // Only the first stream carrying video is used, even when its layout is
                    // missing.
                    break;
                }
            }

        }

        return videoStreamListSize;
    }

    @Nullable
    public String getBizInfo(int micNo, String key) {
        // Only video entries at this mic are searched. A mixed entry matches when any layout param
        // has this mic.
        List<LiveInfo> liveInfoList = LiveInfoUtils.getLiveInfosByMicNo(getLiveInfoList(), micNo, true);
        Map<String, String> newBizInfoMap = new HashMap<>();
        for (LiveInfo liveInfo : liveInfoList) {
            if (liveInfo.hasVideo()) {
                for (StreamInfo streamInfo : liveInfo.streamInfoList) {
                    if (streamInfo.video != null && streamInfo.video.buzInfo != null) {
                        // Later streams overwrite earlier ones on a shared key, so the value from
                        // the last stream in list order wins. A key that is absent returns null.
                        newBizInfoMap.putAll(streamInfo.video.buzInfo.extend);
                    }
                }
            }
        }

        String value = newBizInfoMap.get(key);

        MLog.info(TAG, "getBizInfoMap called with: key = [" + key + "], micNo: %d value: %s, bizInfoMap: %s", micNo, value, newBizInfoMap);
        return value;
    }

    private int getVideoStreamListSizeOnMultiSource(List<LiveInfo> liveInfoList) {
        MLog.info(TAG, "getVideoStreamListSizeOnMultiSource called with: liveInfos = [" + liveInfoList + "]");

        return 1;
    }

    public long getUidByMicNo(int micNo) {
        // getInstance is this same singleton, so this reads the same list.
        return LiveInfoUtils.getUidByMicNo(LiveInfoListHolder.getInstance().getLiveInfoList(), micNo);
    }

    @Nullable
    public List<LiveInfo> getLiveInfoByUid(long uid) {
        MLog.info(TAG, "getLiveInfoByUid called with: uid = %d", uid);
        // videoOnly is false, so entries without video are returned too. When nothing matches, the
        // result is an empty list rather than null.
        return LiveInfoUtils.getLiveInfosByUid(liveInfoList, uid, false);
    }

    private void addLiveInfo(LiveInfo liveInfo) {
        // contains uses LiveInfo.equals, so an entry equal to one already held is logged and not
        // added again.
        if (liveInfo == null || liveInfoList.contains(liveInfo)) {
            MLog.error(TAG, "[Bug]addLiveInfo is null or added, info: %s", liveInfo);
        } else {
            liveInfoList.add(liveInfo);
            MLog.info(TAG, "\naddLiveInfo, list count: %d, \nliveInfo: %s \nmLiveInfoList:%s", liveInfoList.size(), liveInfo, liveInfoList);
        }
    }

    private void removeLiveInfo(LiveInfo liveInfo) {
        if (liveInfo == null || liveInfoList.isEmpty()) {
            return;
        }

        // Removes the first equal element only. An entry that is not held is ignored.
        liveInfoList.remove(liveInfo);
        MLog.info(TAG, "removeLiveInfo, list count: %d, \nliveInfo:%s \nmLiveInfoList:%s", liveInfoList.size(), liveInfo, liveInfoList);
    }

    public static LiveInfoListHolder getInstance() {
        return ListHolderInstance.INSTANCE;
    }

    private static class ListHolderInstance {
        private static final LiveInfoListHolder INSTANCE = new LiveInfoListHolder();
    }
}
