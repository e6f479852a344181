/*
 * Holds one process-wide list of groups in order of first arrival, without duplicates. It adds a
 * group only if no equal group is present and removes groups by equality. Because it is a
 * CopyOnWriteArrayList, iterating over it sees a snapshot even while it is being changed.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.status;

import com.yy.yylivekit.model.GroupInfo;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class GroupInfoListHolder {

    private static final String TAG = "GroupInfoListHolder";
    private List<GroupInfo> groups = new CopyOnWriteArrayList<>();

    private GroupInfoListHolder() {}

    public void addAll(Set<GroupInfo> groupInfos) {
        for (GroupInfo groupInfo : groupInfos) {
            addGroup(groupInfo);
        }
    }

    private void addGroup(GroupInfo groupInfo) {
        if (groups != null ) {
            // Duplicates are judged by GroupInfo.equals, and an equal group that arrives later is
            // ignored.
            if (!groups.contains(groupInfo)) {
                groups.add(groupInfo);
            }
        }
    }

    public void removeAll(Set<GroupInfo> groupInfos) {
        for (GroupInfo groupInfo : groupInfos) {
            removeGroup(groupInfo);
        }
    }

    private void removeGroup(GroupInfo groupInfo) {
        if (groups != null) {
            // Removes the first equal group. A group that is not in the list changes nothing.
            groups.remove(groupInfo);
        }
    }

    public void clear() {
        groups.clear();
    }

    public List<GroupInfo> getGroups() {
        // Returns the list itself, not a copy, so callers see later changes, and any write they
        // make changes the shared list.
        return groups;
    }

    private static class InstanceHolder {
        private static GroupInfoListHolder instance = new GroupInfoListHolder();
    }


    public static GroupInfoListHolder getInstance() {
        return GroupInfoListHolder.InstanceHolder.instance;
    }
}
