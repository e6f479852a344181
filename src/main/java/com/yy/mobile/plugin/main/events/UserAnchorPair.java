/*
 * Immutable uid and anchor id pair with a string map of extra details.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class UserAnchorPair {
    private final long mUid;
    private final long mAnchorid;
    private final Map<String, String> mExtendInfo;

    /**
     * The parameter has the same name as the field, so the this qualifier is what assigns the
     * field. Without it the final field would stay unassigned and the class would not compile.
     */
    public UserAnchorPair(long mUid, long anchorid, Map<String, String> extendInfo) {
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
