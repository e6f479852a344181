/*
 * Records one subscription as a types array plus a channel-id list, and compares records so the
 * same request can be found again and removed.
 */
package com.yy.mobile.sdkwrapper.servicespi;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class SubscribeInfo {
    SubscribeInfo(int[] subscribeTypes, List<Long> channelIds) {
        this.subscribeTypes = subscribeTypes;
        this.channelIds = channelIds;
    }

    public int[] subscribeTypes;
    public List<Long> channelIds;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if(obj instanceof SubscribeInfo){
            SubscribeInfo subscribeInfo = (SubscribeInfo) obj;
            return isSameList(channelIds, subscribeInfo.channelIds) && Arrays.equals(subscribeInfo.subscribeTypes, subscribeTypes);
        }
        return false;
    }


    @Override
    public int hashCode() {
        // Hashes the ids as a set, so order and repeats leave the hash unchanged, matching the
        // order-free comparison in equals.
        int idsHash = channelIds == null ? 0 : new HashSet<Long>(channelIds).hashCode();
        return 31 * Arrays.hashCode(subscribeTypes) + idsHash;
    }

    /**
     * Lists count as equal when each contains every element of the other, so [10, 20, 20] matches
     * [20, 10]; a null on either side gives false.
     */
    private boolean isSameList(List<Long> list1, List<Long> list2) {
            // 先判断是否符合特定条件，如果不符合则直接返回false
            if (list1 == null || list2 == null) {
                return false;
            }
            // 此时2个数据的位置和重复个数没法判定
            return list1.containsAll(list2) && list2.containsAll(list1);
    }
}
