/*
 * Keeps one shared, ordered list of GroupInfo without duplicates, backed by a CopyOnWriteArrayList
 * so readers can iterate while others modify it.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group;

import com.yy.yylivekit.model.GroupInfo;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class GroupInfoListHolder {

    private static final String TAG = "GroupInfoListHolder";

    private List<GroupInfo> groupInfos = new CopyOnWriteArrayList<>();

    private GroupInfoListHolder() {

    }

    public void addGroupInfoSet(Set<GroupInfo> newSet) {
        for (GroupInfo newGroupInfo : newSet) {
            addGroupInfo(newGroupInfo);
        }
    }

    private void addGroupInfo(GroupInfo groupInfo) {
        // Duplicates are found with GroupInfo.equals through contains, so the first equal instance
        // stays in its place.
        if (groupInfos != null && !groupInfos.contains(groupInfo)) {
            groupInfos.add(groupInfo);
        }
    }

    public void removeGroupInfoSet(Set<GroupInfo> removedSet) {
        for (GroupInfo removedGroupInfo : removedSet) {
            removeGroupInfo(removedGroupInfo);
        }
    }

    private void removeGroupInfo(GroupInfo groupInfo) {
        if (groupInfos != null) {
            // Removes the first equal element; absent items are ignored.
            groupInfos.remove(groupInfo);
        }
    }

    public void clearGroupInfos() {
        groupInfos.clear();
    }

    /**
     * Returns the live list itself, so callers see later changes and can modify it directly.
     */
    public List<GroupInfo> getGroupInfoList() {
        return groupInfos;
    }

    private static class InstanceHolder {
        private static GroupInfoListHolder instance = new GroupInfoListHolder();
    }

    public static GroupInfoListHolder getInstance() {
        return GroupInfoListHolder.InstanceHolder.instance;
    }
}
