/*
 * Same shape as UserAnchorPair, a uid, an anchor id and a string map, but kept as a separate type.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class UserAnchorRecord {
    private final long mUid;
    private final long mAnchorid;
    private final Map<String, String> mExtendInfo;

    /**
     * The parameter shadows the field of the same name, so the assignment relies on the this
     * qualifier to reach the field.
     */
    public UserAnchorRecord(long mUid, long anchorid, Map<String, String> extendInfo) {
        this.mUid = mUid;
        this.mAnchorid = anchorid;
        this.mExtendInfo = extendInfo;
    }

    public long getUid() {
        return this.mUid;
    }

    public long getAnchorid() {
        return this.mAnchorid;
    }

    public Map<String, String> getExtendInfo() {
        return this.mExtendInfo;
    }
}
