/*
 * Applies add, remove, clear and update events for live stream entries to the shared
 * LiveInfoListHolder, then forwards each change to LiveInfoNotifyCenter, which passes it on to
 * listeners. Add, remove, clear and live-id changes alter the holder before notifying, so a
 * listener reading the holder sees the new state. Incoming sets become lists with null entries
 * dropped. Removals first repair a missing mic number from the held copy. Updates check the held
 * list against the new entries and flag transient mixed-layout states.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group;

import com.yy.mobile.util.exception.ExceptionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.BuzInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.MixVideoLayout;
import com.yy.yylivekit.model.StreamInfo;
import com.bratevik.util.StringUtils;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.LiveInfoEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ListComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class LiveInfoEntranceImpl implements LiveInfoEventHandler {

    private static final String TAG = "LiveInfoEntranceImpl";

    private LiveInfoListHolder liveInfoHolder;

    private LiveInfoEntranceImpl() {
        liveInfoHolder = LiveInfoListHolder.getInstance();
    }

    @Override
    public void onLiveIdChanged(long newLiveId) {
        // Finds held entries whose uid, or whose mixed-layout param uid, equals the new live id.
        // LiveInfoUtils returns a list in every path, so no match removes nothing and listeners
        // get an empty removal.
        List<LiveInfo> removedLiveIdTaks = liveInfoHolder.getLiveInfoByUid(newLiveId);
        if (removedLiveIdTaks != null) {
            liveInfoHolder.removeLiveInfoList(removedLiveIdTaks);
        }
        notifyRemove(removedLiveIdTaks);
    }

    @Override
    public void addLiveInfos(Set<LiveInfo> newAddLiveInfos) {

        MLog.info(TAG, "before addLiveInfoSet called with: total live info list: %s, addedSet = [" + newAddLiveInfos + "]",
                liveInfoHolder.getLiveInfoList());

        // The holder skips entries it already contains, yet notifyAdd below still receives every
        // non-null entry of the set, including those skipped.
        liveInfoHolder.addLiveInfoSet(newAddLiveInfos);

        MLog.info(TAG, "after addLiveInfoSet called with: total live info list: %s, addedSet = [" + newAddLiveInfos + "]",
                liveInfoHolder.getLiveInfoList());

        notifyAdd(liveInfoSetToList(newAddLiveInfos));
    }

    @Override
    public void removeLiveInfos(Set<LiveInfo> removedLiveInfos) {

        MLog.info(TAG, "before removeLiveInfoSet called with: total live info list: %s, removedSet = [" + removedLiveInfos + "]",
                liveInfoHolder.getLiveInfoList());

        // This list is built before fixMicNoOnRemove runs, but it holds the same objects, so the
        // patched mic numbers reach the holder removal and the listeners.
        List<LiveInfo> removedList = liveInfoSetToList(removedLiveInfos);

        // Must run before the removal, because it reads the mic number from the held entry with
        // the same uid, which is gone afterwards.
        fixMicNoOnRemove(removedLiveInfos);

        liveInfoHolder.removeLiveInfoList(removedList);

        MLog.info(TAG, "after removeLiveInfoSet called with: total live info list: %s, removedSet = [" + removedLiveInfos + "]",
                liveInfoHolder.getLiveInfoList());

        notifyRemove(removedList);
    }

    /**
     * For each non-mixed entry whose micNo is -1, copies the micNo of the first held entry with
     * the same uid onto the removed object. Example: removing {uid 5, micNo -1} while the holder
     * has {uid 5, micNo 2} sets the removed object's micNo to 2.
     */
    private void fixMicNoOnRemove(Set<LiveInfo> removedLiveInfos) {
        for (LiveInfo liveInfo : removedLiveInfos) {
            if (!liveInfo.isMix && liveInfo.micNo == -1) {
                List<LiveInfo> oldLiveInfoList = liveInfoHolder.getLiveInfoByUid(liveInfo.uid);
                if (!StringUtils.empty(oldLiveInfoList)) {
                    LiveInfo oldLiveInfo = oldLiveInfoList.get(0);
                    if (oldLiveInfo != null && oldLiveInfo.micNo != liveInfo.micNo) {
                        MLog.error(TAG, "removeLiveInfoSet called, diff mic no, fix it, oldLiveInfo: %s, newLiveInfo: %s", oldLiveInfo, liveInfo);
                        liveInfo.micNo = oldLiveInfo.micNo;
                    }
                }
            }
        }
    }

    @Override
    public void clearLiveInfos() {
        MLog.info(TAG, "removeAllLiveInfoSet called");
        // 复制一份，避免清空后通知到的是空列表
        List<LiveInfo> removedList = new ArrayList<>(liveInfoHolder.getLiveInfoList());
        liveInfoHolder.clearLiveInfoList();
        notifyRemove(removedList);
    }

    /**
     * oldLiveInfoSet only tells listeners what was replaced. The count from
     * ListComparator.compareLists is expected to equal the number of non-null new entries, and a
     * mismatch is reported through ExceptionUtil.throwOrWriteLog before the update notice.
     */
    public void updateLiveInfoSet(Set<LiveInfo> oldLiveInfoSet, Set<LiveInfo> newLiveInfoSet) {

        List<LiveInfo> oldList = liveInfoSetToList(oldLiveInfoSet);

        List<LiveInfo> newList = liveInfoSetToList(newLiveInfoSet);

        List currLiveResInfoList = liveInfoHolder.getLiveInfoList();
        int updateCount = StringUtils.size(newList);
        MLog.info(TAG, "before updateLiveInfoSet called, before update, " +
                        "origin live info list: %s, target update list: %s",
                currLiveResInfoList, newList);

        int count = ListComparator.compareLists(currLiveResInfoList, newList);
        if (count != updateCount) {
            ExceptionUtil.throwOrWriteLog(TAG, "[Bug]updateLiveInfoSet error, expect update count: %d, actual count: %d", updateCount, count);
        }

        boolean isTempStateUpdate = isTempStateUpdate(newList);

        MLog.info(TAG, "after updateLiveInfoSet called: total live info list = [" + currLiveResInfoList + "]");

        notifyUpdate(oldList, newList, isTempStateUpdate);
    }

    /**
     * Only the first new entry is examined. It counts as temporary when it is mixed, one of its
     * streams has a layout with exactly one param, and its lianmai type is in
     * supportedLianmaiTypes. Example: lianmaiType 17 with one param gives true, and two params
     * give false.
     */
    private boolean isTempStateUpdate(List<LiveInfo> newList) {
        LiveInfo liveInfo = StringUtils.first(newList);
        if (liveInfo != null && liveInfo.isMix && !StringUtils.empty(liveInfo.streamInfoList)) {
            for (StreamInfo streamInfo : liveInfo.streamInfoList) {
                if (streamInfo == null ) {
                    continue;
                }

                BuzInfo buzInfo = liveInfo.getBuzInfo();
                MixVideoLayout mixVideoLayout = streamInfo.getMixVideoLayout();
                if (mixVideoLayout != null && StringUtils.size(mixVideoLayout.params) == 1
                        && buzInfo != null
                        && supportedLianmaiTypes.contains(buzInfo.lianmaiType)) {
                    MLog.warn(TAG, "ignore tmp state updateLiveInfo, lianmaiType: %d, liveInfoList:%s ",
                            buzInfo.lianmaiType, newList);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * These codes are read by isTempStateUpdate. The field is filled when the singleton is
     * constructed.
     */
    private final List<Integer> supportedLianmaiTypes = Arrays.asList(
            11,
            17,
            87,
            89,
            90,
            92,
            2087,
            2011
    );

    private void notifyRemove(List<LiveInfo> removedList) {
        LiveInfoNotifyCenter.getInstance().notifyRemove(removedList);
    }

    private void notifyAdd(List<LiveInfo> liveInfoList) {
        LiveInfoNotifyCenter.getInstance().notifyAdd(liveInfoList);
    }

    private void notifyUpdate(List<LiveInfo> oldLiveInfoList, List<LiveInfo> newLiveInfoList, boolean isTempStateUpdate) {
        LiveInfoNotifyCenter.getInstance().notifyUpdate(
                oldLiveInfoList,
                newLiveInfoList,
                isTempStateUpdate);
    }

    /**
     * 将集合转为链表
     */
    private List<LiveInfo> liveInfoSetToList(Set<LiveInfo> liveInfoSet) {
        // An empty set gives an empty list. Each null entry is left out and reported through
        // ExceptionUtil.throwOrWriteLog.
        List<LiveInfo> result = new ArrayList<>();
        if (StringUtils.size(liveInfoSet) > 0) {
            for (LiveInfo liveInfo : liveInfoSet) {
                if (liveInfo != null) {
                    result.add(liveInfo);
                } else {
                    ExceptionUtil.throwOrWriteLog(TAG, "liveInfoSetToList failed, live info is null");
                }
            }
        }
        return result;
    }


    /**
     * The nested class is initialised on the first call, so the singleton is created lazily and
     * once, under the JVM's class-initialisation locking.
     */
    public static LiveInfoEntranceImpl getInstance() {
        return EntranceHolder.INSTANCE;
    }

    private static class EntranceHolder {
        private static final LiveInfoEntranceImpl INSTANCE = new LiveInfoEntranceImpl();
    }
}
