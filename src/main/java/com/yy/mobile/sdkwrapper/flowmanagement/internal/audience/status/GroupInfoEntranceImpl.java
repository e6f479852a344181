/*
 * Applies group set additions and removals to the shared GroupInfoListHolder, then tells
 * GroupInfoChangeEventHandler which groups changed. The handler also receives the holder's full
 * list as it stands after the change. clear empties the holder without any notification.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.status;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.listener.GroupInfoChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.listener.GroupInfoSetListener;
import com.yy.yylivekit.model.GroupInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GroupInfoEntranceImpl implements GroupInfoSetListener {

    private static final String TAG = "GroupInfoEntranceImpl";
    /**
     * The holder singleton is captured once, when this singleton is constructed.
     */
    private GroupInfoListHolder holder = GroupInfoListHolder.getInstance();

    @Override
    public void onGroupSetAdded(Set<GroupInfo> groupInfos) {
        // The holder is updated before the notification, so the full list passed to the handler
        // already includes these groups.
        holder.addAll(groupInfos);

        // The set is copied into a list in its iteration order for the handler.
        List<GroupInfo> groups = new ArrayList<>(groupInfos);
        notifyGroupsAdded(groups);
    }

    @Override
    public void onGroupSetRemoved(Set<GroupInfo> groupInfos) {
        holder.removeAll(groupInfos);

        List<GroupInfo> groups = new ArrayList<>(groupInfos);
        notifyGroupsRemoved(groups);
    }

    /**
     * This empties the shared list but sends no removal notice to GroupInfoChangeEventHandler.
     */
    public void clear() {
        holder.clear();
    }

    private void notifyGroupsAdded(List<GroupInfo> groups) {
        GroupInfoChangeEventHandler.getInstance().notifyGroupsAdded(groups, holder.getGroups());
    }

    private void notifyGroupsRemoved(List<GroupInfo> groups) {
        GroupInfoChangeEventHandler.getInstance().notifyGroupsRemoved(groups, holder.getGroups());
    }

    private static class InstanceHolder {
        private static GroupInfoEntranceImpl instance = new GroupInfoEntranceImpl();
    }

    /**
     * The constructor is private, so the instance is only reached through getInstance.
     */
    private GroupInfoEntranceImpl() {}

    public static GroupInfoEntranceImpl getInstance() {
        return GroupInfoEntranceImpl.InstanceHolder.instance;
    }
}
