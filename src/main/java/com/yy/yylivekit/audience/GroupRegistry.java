/*
 * Keeps the set of groups to subscribe to and the set to drop, and pushes them to the shared
 * SubscribHandler instance. Callers add or remove groups, optionally doubling each one with a copy
 * stamped with an app id. play registers every kept group and stop unregisters the last removed
 * batch, each ending with a single execute. Equality and hash follow the registered set alone.
 */
package com.yy.yylivekit.audience;

import com.yy.yylivekit.log.Logger2;
import com.yy.yylivekit.model.GroupInfo;
import com.bratevik.utils.StringUtils;

import java.util.HashSet;
import java.util.Set;

public class GroupRegistry {

    private final Set<GroupInfo> registeredGroups = new HashSet<>();
    private final Set<GroupInfo> unregisteredGroups = new HashSet<>();

    public void registerGroups(Set<GroupInfo> groupInfos) {
        Logger2.i("YLK", "addGroupInfo | registerGroup:" + groupInfos);
        registeredGroups.addAll(groupInfos);
    }

    /**
     * Each input group is kept twice, as given and as a copy carrying appId with the same name and
     * type, so 2 groups can register up to 4 entries.
     */
    public void addGroupsForApp(Set<GroupInfo> groupInfos, int appId) {
        Logger2.i("YLK", "addGroupInfo | registerGroup:" + groupInfos + ", appid:" + appId);
        Set<GroupInfo> result = new HashSet<>();
        for (GroupInfo groupInfo: groupInfos) {
            result.add(new GroupInfo(appId, groupInfo.name, groupInfo.type));
            result.add(groupInfo);
        }
        registerGroups(result);
    }

    public void removeGroups(Set<GroupInfo> groupInfos) {
        Logger2.i("YLK", "removeGroupInfo | unregisterGroup:" + groupInfos);
        // The removed batch is remembered only when something was actually removed, and it
        // replaces the previous batch whole with the given set, not just the entries that matched.
        if (registeredGroups.removeAll(groupInfos)) {
            unregisteredGroups.clear();
            unregisteredGroups.addAll(groupInfos);
        }
    }

    public void removeGroupsForApp(Set<GroupInfo> groupInfos, int appId) {
        Logger2.i("YLK", "removeGroupInfo | unregisterGroup:" + groupInfos + ", appid:" + appId);
        if (StringUtils.empty(groupInfos))
            return;

        Set<GroupInfo> result = new HashSet<>();

        for (GroupInfo groupInfo: groupInfos) {
            result.add(new GroupInfo(appId, groupInfo.name, groupInfo.type));
        }
        result.addAll(groupInfos);
        removeGroups(result);
    }

    public void play() {
        Logger2.i("YLK", "play | registerGroup:" + registeredGroups);
        // 多个 group，只需要最终 execute 一次
        for (GroupInfo groupInfo : registeredGroups) {
            SubscribHandler.instance.registerGroup(groupInfo);
        }
        SubscribHandler.instance.execute();
    }

    /**
     * The unregistered batch is not cleared here, so calling stop again unregisters the same
     * groups again.
     */
    public void stop() {
        unregisterGroups(unregisteredGroups);
    }


    public void release() {
        Logger2.i("YLK", "release RadioPlayer!");
        registeredGroups.clear();
        unregisteredGroups.clear();
    }

    /**
     * True only for an exact match with the registered set, not for a subset.
     */
    public boolean hasGroups(Set<GroupInfo> groups) {
        return registeredGroups.equals(groups);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroupRegistry that = (GroupRegistry) o;
        return registeredGroups.equals(that.registeredGroups);
    }

    @Override
    public int hashCode() {
        return registeredGroups.hashCode();
    }

    private void unregisterGroups(Set<GroupInfo> groups) {
        Logger2.i("YLK", "stop | unRegisterGroup>:" + groups);
        for (GroupInfo groupInfo : groups) {
            SubscribHandler.instance.unRegisterGroup(groupInfo);
        }
        SubscribHandler.instance.execute();
    }
}
