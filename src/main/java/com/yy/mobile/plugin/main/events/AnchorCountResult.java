/*
 * Immutable value carrying one count update (a channel id, an anchor uid, an increment and a
 * running total), each set once by the constructor and read back through its getter.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 带看课程人数
 */
public final class AnchorCountResult {

    /**
     * 顶频道号
     */
    private final long cid;

    /**
     * 主播id
     */
    private final long mAnchorUid;

    /**
     * 增加的人数
     */
    private final long increaseCount;

    /**
     * 带看总人数
     */
    private final long totalCount;

    /**
     * All four arguments are longs, so they must be passed as cid, anchor uid, increase, then
     * total; swapping any two still compiles.
     */
    public AnchorCountResult(long cid, long anchorUid, long increaseCount, long totalCount) {
        this.cid = cid;
        this.mAnchorUid = anchorUid;
        this.increaseCount = increaseCount;
        this.totalCount = totalCount;
    }

    public long getCid() {
        return cid;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public long getIncreaseCount() {
        return increaseCount;
    }

    public long getTotalCount() {
        return totalCount;
    }

}
