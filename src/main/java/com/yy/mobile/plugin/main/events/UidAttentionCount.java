/*
 * Immutable pair of a long uid and an int attention count, stored by the constructor and read
 * through two getters.
 */
package com.yy.mobile.plugin.main.events;

public final class UidAttentionCount {
    private final long mUid;
    private final int attentionCount;

    public UidAttentionCount(long uid, int count) {
        this.mUid = uid;
        this.attentionCount = count;
    }

    public long getUid() {
        return mUid;
    }

    public int getAttentionCount() {
        return attentionCount;
    }
}
