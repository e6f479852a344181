/*
 * Result of a virtual user list query: the list of uids as Long values, plus an increase count and
 * a total count, all fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;

/**
 * 查询虚拟用户列表结果
 */
public final class VirtualUidListResult {

    /**
     * The elements are boxed Longs, and the list is kept by reference, so changes made by the
     * sender show through getVirtualUidList.
     */
    private final List<Long> virtualUidList;

    /**
     * 增加人气
     */
    private final long increaseCount;

    /**
     * 总共有多少个虚拟用户
     */
    private final long totalCount;

    public VirtualUidListResult(List<Long> virtualUidList, long increaseCount, long totalCount) {
        this.virtualUidList = virtualUidList;
        this.increaseCount = increaseCount;
        this.totalCount = totalCount;
    }

    public List<Long> getVirtualUidList() {
        return virtualUidList;
    }

    public long getIncreaseCount() {
        return increaseCount;
    }

    public long getTotalCount() {
        return totalCount;
    }

}
