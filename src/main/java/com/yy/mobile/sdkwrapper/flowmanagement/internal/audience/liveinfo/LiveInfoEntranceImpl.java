/*
 * Applies add, remove, update and clear events for LiveInfo entries to the shared
 * LiveInfoListHolder, then forwards each change to LiveInfoNotifyCenter, which calls the
 * registered listeners. Each entry point changes the holder before notifying, so listeners that
 * read the holder see the new state. Before removal, a mic no of -1 on outgoing entries is patched
 * from the stored copy. Updates carry a flag that tells listeners to ignore a single-layout mix
 * state for certain lianmai types.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.LiveInfoRegistry;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.LiveInfoUpdateUtils;
import com.yy.mobile.util.exception.ExceptionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.BuzInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.MixVideoLayout;
import com.yy.yylivekit.model.StreamInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class LiveInfoEntranceImpl implements LiveInfoRegistry {

    private static final String TAG = "LiveInfoEntranceImpl";

    private LiveInfoListHolder liveInfoHolder = LiveInfoListHolder.getInstance();

    private static class InstanceHolder {
        private static final LiveInfoEntranceImpl instance = new LiveInfoEntranceImpl();
    }

    private LiveInfoEntranceImpl() {
    }

    // lianmai types whose single-layout mix update is treated as a temporary state
    private final List<Integer> ignoredLianmaiTypes = Arrays.asList(
            11,
            17,
            87,
            89,
            90, 92,
            2087, 2011, 3087, 4087);

    public static LiveInfoEntranceImpl getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void removeLiveInfoByUid(long uid) {
        // Whatever the lookup returns, null included, is passed to notifyRemove, so listeners are
        // notified even when nothing matched.
        List<LiveInfo> liveInfos = liveInfoHolder.getLiveInfosByUid(uid);
        if (liveInfos != null) {
            liveInfoHolder.removeLiveInfoSet(liveInfos);
        }
        notifyRemove(liveInfos);
    }

    @Override
    public void addLiveInfoSet(Set<LiveInfo> addedSet) {
        MLog.info(TAG, "before addLiveInfoSet called with: total live info list: %s, addedSet = [" + addedSet + "]",
                liveInfoHolder.getLiveInfoList());
        // Adding skips nulls and entries already stored, but the notification still lists the
        // whole non-null set.
        liveInfoHolder.addLiveInfoSet(addedSet);
        MLog.info(TAG, "after addLiveInfoSet called with: total live info list: %s, addedSet = [" + addedSet + "]",
                liveInfoHolder.getLiveInfoList());
        notifyAdd(liveInfoSetToList(addedSet));
    }

    @Override
    public void removeLiveInfoSet(Set<LiveInfo> removedSet) {
        MLog.info(TAG, "before removeLiveInfoSet called with: total live info list: %s, removedSet = [" + removedSet + "]",
                liveInfoHolder.getLiveInfoList());
        List<LiveInfo> liveInfoList = liveInfoSetToList(removedSet);
        // The fix looks up stored entries by uid, so they must still be in the holder; removing
        // first would leave nothing to copy from.
        tryToFixMicNo(removedSet);
        liveInfoHolder.removeLiveInfoSet(liveInfoList); //需要在fix之后执行
        MLog.info(TAG, "after removeLiveInfoSet called with: total live info list: %s, removedSet = [" + removedSet + "]",
                liveInfoHolder.getLiveInfoList());
        notifyRemove(liveInfoList);
    }

    // for a non-mix live info with mic no -1, take the mic no of the stored live info of the same uid
    private void tryToFixMicNo(Set<LiveInfo> removedSet) {
        // Mutates the caller's LiveInfo objects in place and uses only the first stored entry for
        // the uid. Example: a removed non-mix entry for uid 100 has micNo -1 and the stored one
        // has micNo 2, so the removed entry carries 2 into removal and notification.
        for (LiveInfo removedLiveInfo : removedSet) {
            if (!removedLiveInfo.isMix) {
                if (removedLiveInfo.micNo != -1) {
                    continue;
                }
                List<LiveInfo> existsLiveInfos = liveInfoHolder.getLiveInfosByUid(removedLiveInfo.uid);
                if (CollectionUtils.empty(existsLiveInfos)) {
                    continue;
                }
                LiveInfo oldLiveInfo = existsLiveInfos.get(0);
                if (oldLiveInfo != null && oldLiveInfo.micNo != removedLiveInfo.micNo) {
                    MLog.error(TAG, "removeLiveInfoSet called, diff mic no, fix it, oldLiveInfo: %s, newLiveInfo: %s",
                            oldLiveInfo, removedLiveInfo);
                    removedLiveInfo.micNo = oldLiveInfo.micNo;
                }
            }
        }
    }

    @Override
    public void removeAllLiveInfoSet() {
        MLog.info(TAG, "removeAllLiveInfoSet called");
        // Copied before clearing, because the holder's list is live and would be empty by the time
        // listeners read it.
        List<LiveInfo> removedLiveInfoList = new ArrayList<>(liveInfoHolder.getLiveInfoList());
        liveInfoHolder.clearLiveInfoList();
        notifyRemove(removedLiveInfoList);
    }

    /**
     * fromLiveInfoSet is not applied to the holder; it is only forwarded to listeners as the
     * previous state.
     */
    public void updateLiveInfoSet(Set<LiveInfo> fromLiveInfoSet, Set<LiveInfo> toLiveInfoSet) {
        List<LiveInfo> fromLiveInfoList = liveInfoSetToList(fromLiveInfoSet);
        List<LiveInfo> toLiveInfoList = liveInfoSetToList(toLiveInfoSet);
        List<LiveInfo> totalLiveInfoList = liveInfoHolder.getLiveInfoList();

        int targetUpdateCount = CollectionUtils.size(toLiveInfoList);
        MLog.info(TAG, "before updateLiveInfoSet called, before update, origin live info list: %s, target update list: %s",
                totalLiveInfoList, toLiveInfoList);
        // Passes the holder's own list, not a copy, together with the target entries. If update
        // returns 1 for two target entries, the mismatch is reported through
        // ExceptionUtil.throwOrWriteLog.
        int actualUpdateCount = LiveInfoUpdateUtils.update(totalLiveInfoList, toLiveInfoList);
        if (actualUpdateCount != targetUpdateCount) {
            ExceptionUtil.throwOrWriteLog(TAG, "[Bug]updateLiveInfoSet error, expect update count: %d, actual count: %d",
                    targetUpdateCount, actualUpdateCount);
        }

        boolean ignoreWhileHasTmpState = shouldIgnoreInvalidUpdate(toLiveInfoList);
        MLog.info(TAG, "after updateLiveInfoSet called: total live info list = ["
                + totalLiveInfoList + "]");
        notifyUpdate(fromLiveInfoList, toLiveInfoList, ignoreWhileHasTmpState);
    }

    // a mix stream whose layout has a single param under one of the ignored lianmai types is a temporary state
    private boolean shouldIgnoreInvalidUpdate(List<LiveInfo> liveInfoList) {
        // Only the first entry of the list is examined. It returns true on the first non-null
        // stream whose mix layout has exactly one param while the entry's lianmai type is in
        // ignoredLianmaiTypes; for example, type 87 with one layout param gives true, and the same
        // with two params gives false.
        LiveInfo liveInfo = CollectionUtils.first(liveInfoList);
        if (liveInfo != null && liveInfo.isMix && !CollectionUtils.empty(liveInfo.streamInfoList)) {
            for (StreamInfo streamInfo : liveInfo.streamInfoList) {
                if (streamInfo == null) {
                    continue;
                }
                BuzInfo buzInfo = liveInfo.getBuzInfo();
                MixVideoLayout mixVideoLayout = streamInfo.getMixVideoLayout();
                if (mixVideoLayout != null
                        && CollectionUtils.size(mixVideoLayout.params) == 1
                        && buzInfo != null
                        && ignoredLianmaiTypes.contains(buzInfo.lianmaiType)) {
                    MLog.warn(TAG, "ignore tmp state updateLiveInfo, lianmaiType: %d, liveInfoList:%s ", buzInfo.lianmaiType, liveInfoList);
                    return true;
                }
            }
        }
        return false;
    }

    private void notifyRemove(List<LiveInfo> removedLiveInfoList) {
        LiveInfoNotifyCenter.getInstance().notifyRemove(removedLiveInfoList);
    }

    private void notifyAdd(List<LiveInfo> addedLiveInfoList) {
        LiveInfoNotifyCenter.getInstance().notifyAdd(addedLiveInfoList);
    }

    private void notifyUpdate(List<LiveInfo> fromLiveInfo, List<LiveInfo> toLiveInfo, boolean ignore) {
        // The ignore flag is passed through unchanged; this class never drops the update itself.
        LiveInfoNotifyCenter.getInstance().notifyUpdate(fromLiveInfo, toLiveInfo, ignore);
    }

    private List<LiveInfo> liveInfoSetToList(Set<LiveInfo> updateLiveInfoSet) {
        // A null or empty set yields an empty list; null elements are reported and left out.
        List<LiveInfo> list = new ArrayList<>();
        if (CollectionUtils.size(updateLiveInfoSet) > 0) { // updateLiveInfoSet may be null
            for (LiveInfo info : updateLiveInfoSet) {
                if (info != null) {
                    list.add(info);
                } else {
                    ExceptionUtil.throwOrWriteLog(TAG, "liveInfoSetToList failed, live info is null");
                }
            }
        }
        return list;
    }

}
