/*
 * Collects group registrations and the most recent removal locally, then pushes them to the shared
 * SubscribHandler.instance in one batch: play registers every collected group and calls execute
 * once, and stop unregisters the last removed set and calls execute once. The appId overloads
 * widen each input group by adding a copy that carries the given appId next to the original.
 * Equality and hash follow the registered set alone, so two subscribers holding the same groups
 * are equal.
 */
package com.yy.yylivekit.audience;

import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.GroupInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 封装对SubscribHandler的多次操作为一次操作
 */
public class GroupSubscriber {

    /**
     * Groups that play will register; it grows with each add and shrinks on each remove.
     */
    private final Set<GroupInfo> registeredGroups = new HashSet<>();
    /**
     * Holds only the input of the latest removeGroupInfo call that actually removed something;
     * stop unregisters exactly these.
     */
    private final Set<GroupInfo> removedGroups = new HashSet<>();

    //注册分组
    public void addGroupInfo(final Set<GroupInfo> regiterGroup){
        YLKLog.i("YLK","addGroupInfo | registerGroup:" + regiterGroup);
        registeredGroups.addAll(regiterGroup);
    }

    public void addGroupInfo(Set<GroupInfo> regiterGroup, int appId) {
        YLKLog.i("YLK","addGroupInfo | registerGroup:" + regiterGroup + ", appid:" + appId);
        Set<GroupInfo> newReigsterGroup = new HashSet<>();
        Iterator<GroupInfo> it = regiterGroup.iterator();
        while (it.hasNext()) {
            GroupInfo item = it.next();
            // Both the appId copy and the original go in, so one input group yields two entries
            // unless GroupInfo equality treats them as the same.
            newReigsterGroup.add(new GroupInfo(appId, item.name, item.type));
            newReigsterGroup.add(item);
        }
        addGroupInfo(newReigsterGroup);
    }

    //取消注册分组信息
    public void removeGroupInfo(final Set<GroupInfo> unRegisterGroup) {
        YLKLog.i("YLK","removeGroupInfo | unregisterGroup:" + unRegisterGroup);
        // removedGroups is replaced only when at least one group was registered; removing only
        // unknown groups keeps the previous removal set for stop. The whole input is recorded,
        // including members that were never registered.
        if (registeredGroups.removeAll(unRegisterGroup)) {
            removedGroups.clear();
            removedGroups.addAll(unRegisterGroup);
        }
    }

    public void removeGroupInfo(Set<GroupInfo> unRegisterGroup, int appId) {
        YLKLog.i("YLK","removeGroupInfo | unregisterGroup:" + unRegisterGroup + ", appid:" + appId);
        if (CollectionUtils.empty(unRegisterGroup)) {
            return;
        }
        Set<GroupInfo> delUnRegisterGroup = new HashSet<>();
        Iterator<GroupInfo> it = unRegisterGroup.iterator();
        while (it.hasNext()) {
            GroupInfo item = it.next();
            delUnRegisterGroup.add(new GroupInfo(appId, item.name, item.type));
        }
        // The originals are added after the appId copies, so both forms get removed.
        delUnRegisterGroup.addAll(unRegisterGroup);
        removeGroupInfo(delUnRegisterGroup);
    }

    //依次注册多个分组并执行
    public void play() {
        YLKLog.i("YLK","play | registerGroup:" + registeredGroups);
        for (GroupInfo group : registeredGroups) {
            SubscribHandler.instance.registerGroup(group);
        }
        SubscribHandler.instance.execute();
    }

    //取消注册最近移除的分组
    public void stop() {
        // removedGroups is not cleared, so a second stop unregisters the same groups again.
        stop(removedGroups);
    }

    //释放所有资源和控制
    public void release() {
        YLKLog.i("YLK","release RadioPlayer!");
        // Only local state is dropped; nothing is sent to SubscribHandler here.
        registeredGroups.clear();
        removedGroups.clear();
    }

    public boolean isContain(final Set<GroupInfo> unRegisterGroup) {
        // True only when the registered set equals the argument exactly, not when it merely
        // contains it.
        return registeredGroups.equals(unRegisterGroup);
    }

    //通过已注册的分组集合判断两个GroupSubscriber是否相等
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroupSubscriber that = (GroupSubscriber) o;
        return registeredGroups.equals(that.registeredGroups);
    }

    @Override
    public int hashCode() {
        // Mirrors equals, so the hash changes whenever the registered set changes.
        return registeredGroups.hashCode();
    }

    private void stop(Set<GroupInfo> groups) {
        YLKLog.i("YLK","stop | unRegisterGroup>:" + groups);
        for (GroupInfo group : groups) {
            SubscribHandler.instance.unRegisterGroup(group);
        }
        SubscribHandler.instance.execute();
    }
}
