/*
 * Broadcasts changes in the channel's GroupInfo lists to registered GroupInfoChangeListener
 * objects through a single shared instance. Producers call notifyAddGroupInfos or
 * notifyRemoveGroupInfos with the old and new lists, and each registered listener gets the
 * matching callback with the same two list references.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.groupinfo;

import com.yy.yylivekit.model.GroupInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 频道信息变换驱动类
 */
public class GroupInfoChangeEventHandler {

    private static final String TAG = "GroupInfoChangeEventHandler";

    /**
     * Copy-on-write, so the notify loops see a stable snapshot even if a listener unregisters
     * itself during its callback.
     */
    private List<GroupInfoChangeListener> listeners = new CopyOnWriteArrayList<>();

    private GroupInfoChangeEventHandler() {

    }

    /**
     * Skips a listener that is already registered, so each listener is called at most once per
     * notification.
     */
    public void addGroupInfoChangeListener(GroupInfoChangeListener listener) {
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public void removeGroupInfoChangeListener(GroupInfoChangeListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Calls onAddGroupInfoList on every listener in registration order, passing both lists through
     * unchanged; with no listeners it does nothing.
     */
    public void notifyAddGroupInfos(List<GroupInfo> oldGroupInfos, List<GroupInfo> newGroupInfos) {
        if (listeners != null) {
            for (GroupInfoChangeListener l : listeners) {
                l.onAddGroupInfoList(oldGroupInfos, newGroupInfos);
            }
        }
    }

    /**
     * Same loop as notifyAddGroupInfos, but it calls onRemoveGroupInfoList.
     */
    public void notifyRemoveGroupInfos(List<GroupInfo> oldGroupInfos, List<GroupInfo> newGroupInfos) {
        if (listeners != null) {
            for (GroupInfoChangeListener l : listeners) {
                l.onRemoveGroupInfoList(oldGroupInfos, newGroupInfos);
            }
        }
    }


    public static GroupInfoChangeEventHandler getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Built on first getInstance, when the JVM initializes this holder class.
     */
    private static class Holder {
        private static GroupInfoChangeEventHandler INSTANCE = new GroupInfoChangeEventHandler();
    }

}
