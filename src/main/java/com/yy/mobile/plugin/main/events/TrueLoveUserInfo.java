/*
 * Pairs a uid and an anchor id with one TrueLoveUserData object, all set once.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.truelove.TrueLoveInfo;

public final class TrueLoveUserInfo {
    private final long mUid;
    private final long mAnchorId;
    private final TrueLoveInfo.TrueLoveUserData mUserData;

    /**
     * uid and anchorId are both long, so passing them in the wrong order compiles without error.
     */
    public TrueLoveUserInfo(long uid, long anchorId, TrueLoveInfo.TrueLoveUserData userData) {
        this.mUid = uid;
        this.mAnchorId = anchorId;
        this.mUserData = userData;
    }

    public long getUid() {
        return this.mUid;
    }

    public long getAnchorId() {
        return this.mAnchorId;
    }

    public TrueLoveInfo.TrueLoveUserData getUserData() {
        return this.mUserData;
    }
}
