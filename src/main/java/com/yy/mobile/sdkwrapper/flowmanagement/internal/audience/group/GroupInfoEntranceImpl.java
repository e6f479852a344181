/*
 * Receives group info set changes, applies them to the shared GroupInfoListHolder, then tells
 * GroupInfoChangeEventHandler which items changed along with the holder's full list. The holder is
 * updated first, so the full list handed to listeners already reflects the change.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.groupinfo.GroupInfoChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.groupinfo.GroupInfoSetListener;
import com.yy.yylivekit.model.GroupInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GroupInfoEntranceImpl implements GroupInfoSetListener {
    private static final String TAG = "GroupInfoEntranceImpl";

    private GroupInfoListHolder groupInfoHolder = GroupInfoListHolder.getInstance();

    @Override
    public void addGroupInfoSet(Set<GroupInfo> groupInfoSet) {
        // The changed items are notified as given, including ones the holder already had and
        // therefore skipped.
        groupInfoHolder.addGroupInfoSet(groupInfoSet);
        notifyAddGroupInfo(new ArrayList<>(groupInfoSet));
    }

    @Override
    public void removeGroupInfoSet(Set<GroupInfo> removedGroupInfoSet) {
        groupInfoHolder.removeGroupInfoSet(removedGroupInfoSet);
        notifyRemoveGroupInfo(new ArrayList<>(removedGroupInfoSet));
    }

    /**
     * Clears the holder without notifying any listener.
     */
    public void clearGroupInfoData() {
        groupInfoHolder.clearGroupInfos();
    }

    private void notifyAddGroupInfo(List<GroupInfo> groupInfos) {
        // The second argument is the holder's live list, not a snapshot.
        GroupInfoChangeEventHandler.getInstance().notifyAddGroupInfos(groupInfos, groupInfoHolder.getGroupInfoList());
    }

    private void notifyRemoveGroupInfo(List<GroupInfo> groupInfos) {
        GroupInfoChangeEventHandler.getInstance().notifyRemoveGroupInfos(groupInfos, groupInfoHolder.getGroupInfoList());
    }

    private static class InstanceHolder {
        private static GroupInfoEntranceImpl instance = new GroupInfoEntranceImpl();
    }

    private GroupInfoEntranceImpl() {
    }

    public static GroupInfoEntranceImpl getInstance() {
        return InstanceHolder.instance;
    }

}
