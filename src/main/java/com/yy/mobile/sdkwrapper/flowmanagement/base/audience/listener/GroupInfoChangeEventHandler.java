/*
 * Process-wide singleton registry that passes group-added and group-removed events, each carrying
 * two group lists, to every registered listener in the order they were added.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.listener;

import com.yy.yylivekit.model.GroupInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GroupInfoChangeEventHandler {
    private static final String TAG = "GroupInfoChangeEventHandler";

    private List<GroupInfoListener> listeners;

    private GroupInfoChangeEventHandler() {
        // The copy-on-write list lets a listener add or remove listeners during a notify loop; the
        // loop keeps iterating the snapshot it started with, so such changes take effect from the
        // next event.
        listeners = new CopyOnWriteArrayList<>();
    }

    public void addListener(GroupInfoListener listener) {
        // The contains check, which uses equals, keeps each listener registered once, so adding
        // the same one twice leaves a single entry.
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(GroupInfoListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void notifyGroupsAdded(List<GroupInfo> less, List<GroupInfo> more) {
        if (listeners != null) {
            // Exceptions from a listener are not caught, so a throwing listener stops delivery to
            // those registered after it.
            for (GroupInfoListener listener : listeners) {
                listener.onGroupsAdded(less, more);
            }
        }
    }

    public void notifyGroupsRemoved(List<GroupInfo> less, List<GroupInfo> more) {
        if (listeners != null) {
            for (GroupInfoListener listener : listeners) {
                listener.onGroupsRemoved(less, more);
            }
        }
    }

    public static GroupInfoChangeEventHandler getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static GroupInfoChangeEventHandler instance = new GroupInfoChangeEventHandler();
    }
}
