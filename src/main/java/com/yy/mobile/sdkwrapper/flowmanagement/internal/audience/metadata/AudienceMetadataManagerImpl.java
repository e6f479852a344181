/*
 * Holds a per-uid metadata snapshot and answers AudienceStateQuery flags by checking whether a
 * given short key carries one of the listed values. updateMetadata replaces the whole snapshot.
 * The flag methods read it through metadataContains, which accepts a match under any uid, or
 * metadataContainsByUid, which checks one uid. isFirstMicMobileLiveStreaming also asks
 * StreamCompatManager and LiveInfoListHolder. One shared instance is reached through getInstance.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.metadata;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.StreamCompatManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.state.AudienceStateQuery;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoListHolder;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.bratevik.utils.CollectionUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AudienceMetadataManagerImpl implements AudienceStateQuery {
    private static final String TAG = "AudienceMetadataManagerImpl";
    //uid -> (metadata key -> value)
    private Map<Long, Map<Short, Long>> metadata = new ConcurrentHashMap<>();

    private AudienceMetadataManagerImpl() {
    }

    @Override
    public boolean isGreedyFaceLianMai() {
        // True when any uid's map holds 2 under key 86. For example, {7: {86: 2}} gives true,
        // while {7: {86: 1}} gives false here and makes isBasketBallLianMai true instead.
        boolean greedFaceLianMai = metadataContains(86, 2);
        MLog.info(TAG, "isGreedyFaceLianMai called, isGreedyFaceLianMai: %b, metadata: %s", greedFaceLianMai, metadata);
        return greedFaceLianMai;
    }

    @Override
    public boolean isTransLianmai() {
        boolean transLianmai = metadataContains(83, 1);
        MLog.info(TAG, "isTransLianmai called, isTransLianmai: %b, metadata: %s", transLianmai, metadata);
        return transLianmai;
    }

    @Override
    public boolean isBasketBallLianMai() {
        boolean basketBallLianMai = metadataContains(86, 1);
        MLog.info(TAG, "isBasketBallLianMai called, isBasketBallLianMai: %b, metadata: %s", basketBallLianMai, metadata);
        return basketBallLianMai;
    }

    @Override
    public boolean isOppositeScoreLianMai() {
        boolean flag = metadataContains(86, 3);
        MLog.info(TAG, "isOppositeScoreLianMai called, isOppositeScoreLianMai: %b, metadata: %s", flag, metadata);
        return flag;
    }

    @Override
    public boolean isArenaLive() {
        // True when any uid holds 1, 2 or 3 under key 91.
        boolean arenaLive = metadataContains(
                91,
                1,
                2,
                3);
        MLog.info(TAG, "isArenaLive called, isArenaLive: %b, metadata: %s", arenaLive, metadata);
        return arenaLive;
    }

    @Override
    public boolean isAnchorPreviewStop() {
        boolean isPreviewStop = metadataContains(95, 1);
        MLog.info(TAG, "isAnchorPreviewStop called, isAnchorPreviewStop: %b, metadata: %s", isPreviewStop, metadata);
        return isPreviewStop;
    }

    /**
     * Returns null while the live info of the first mic's uid is not present yet.
     */
    @Override
    public Boolean isFirstMicMobileLiveStreaming() {
        long uid = StreamCompatManager.getInstance().getFirstVideoStreamUid();
        //首先判断混流情况,如果当前房间的liveinfo不存在改uid,则延迟判断
        if (CollectionUtils.empty(LiveInfoListHolder.getInstance().getLiveInfosByUid(uid))) {
            MLog.info(TAG, "isFirstMicMobileLiveStreaming called, first mic live info not exist, return null");
            return null;
        }
        // Only the first video uid's own map is checked, for the values 2, 3 or 4 under key 42.
        boolean mobile = metadataContainsByUid(uid, 42, 2,
                3, 4);
        if (!mobile) {
            //metadata没有命中手机直播，则根据bizInfo中的clientType判断
            mobile = isMobileLiveByBizInfoMap(0);
        }
        MLog.info(TAG, "isFirstMicMobileLiveStreaming called, isFirstMicMobileLiveStreaming: %b, metadata: %s", mobile, metadata);
        return mobile;
    }

    private Boolean isMobileLiveByBizInfoMap(int desMicNo) {
        String clientType = LiveInfoListHolder.getInstance().getBizInfoMap(desMicNo, "clientType");
        int clientTypeInt = StringUtils.safeParseInt(clientType);
        MLog.info(TAG, "isMobileLiveByBizInfoMap called, clientType: %s, micNo: %d", clientType, desMicNo);
        return clientTypeInt == 2 || clientTypeInt == 3 || clientTypeInt == 4;
    }

    public void updateMetadata(Map<Long, Map<Short, Long>> metadata) {
        MLog.info(TAG, "updateMetadata called with: oldMetadata: %s, newMetadata: %s,", this.metadata, metadata);
        // The old snapshot is cleared first, so uids missing from the new map disappear, and null
        // input leaves the snapshot empty.
        this.metadata.clear();
        if (metadata == null) {
            MLog.info(TAG, "updateMetadata called with: null metadata");
            return;
        }
        for (Long uid : metadata.keySet()) {
            Map<Short, Long> map = metadata.get(uid);
            if (map != null) {
                // Inner maps are stored by reference, not copied. Null values are skipped because
                // ConcurrentHashMap rejects them, and metadataContains relies on every inner map
                // being non-null.
                this.metadata.put(uid, map);
            } else {
                MLog.info(TAG, "updateMetadata uid: %d, value is null, ignore", uid);
            }
        }
    }

    /**
     * 是否有一个属性符合
     */
    private boolean metadataContains(int key, Integer... values) {
        // With no expected values there is nothing to match, so the result is false.
        if (CollectionUtils.empty(values)) {
            return false;
        }
        for (Long uid : metadata.keySet()) {
            Map<Short, Long> map = metadata.get(uid);
            // The int key is cast to short because the maps are keyed by Short; an int key would
            // box to Integer, and get would find nothing.
            Long value = map.get((short) key);

            for (Integer expectValue : values) {
                // Each expected value is widened to long so that it boxes to Long, the type of the
                // stored values.
                if (CollectionUtils.eq((long) expectValue.intValue(), value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 特定ID是否符合
     */
    private boolean metadataContainsByUid(long uid, int key, Integer... values) {
        if (CollectionUtils.empty(values)) {
            return false;
        }

        // A uid with no metadata entry answers false.
        Map<Short, Long> map = metadata.get(uid);
        if (map == null) {
            return false;
        }
        Long value = map.get((short) key);

        for (Integer expectValue : values) {
            if (CollectionUtils.eq((long) expectValue.intValue(), value)) {
                return true;
            }
        }
        return false;
    }

    public static AudienceMetadataManagerImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM creates the instance once, when getInstance first touches this class.
     */
    private static class InstanceHolder {
        private static final AudienceMetadataManagerImpl INSTANCE = new AudienceMetadataManagerImpl();
    }
}
