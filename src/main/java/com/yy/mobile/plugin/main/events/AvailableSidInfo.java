/*
 * Immutable answer for one uid, holding the top and sub channel ids together with the availability
 * flag that came with them.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 查询指定uid是否存在带看入口
 */
public final class AvailableSidInfo {
    private final long mUid;

    private final long mTopSid;

    private final long mSubSid;

    private final boolean available;

    /**
     * The uid, top sid and sub sid are all long, so they must be passed in the order uid, topSid,
     * subSid.
     */
    public AvailableSidInfo(long uid, long topSid, long subSid, boolean available) {
        mUid = uid;
        mTopSid = topSid;
        mSubSid = subSid;
        this.available = available;
    }

    /**
     * 用户ID.
     */
    public long getUid() {
        return mUid;
    }

    /**
     * 顶子ID
     */
    public long getTopSid() {
        return mTopSid;
    }

    /**
     * 子频道ID
     */
    public long getSubSid() {
        return mSubSid;
    }

    /**
     * 是否存在带看入口
     */
    public boolean getAvailable() {
        return available;
    }

}
