/*
 * Carries a uid, an anchor id and a string map of extra values, all final and returned unchanged
 * by getters.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

public final class UserAnchorExtraInfo {
    private final long mUid;
    private final long anchorId;
    private final Map<String, String> extendInfo;

    /**
     * The uid comes before anchorId; both are long, so swapping them compiles.
     */
    public UserAnchorExtraInfo(long mUid, long anchorId, Map<String, String> extendInfo) {
        this.mUid = mUid;
        this.anchorId = anchorId;
        this.extendInfo = extendInfo;
    }

    public long getUid() { return mUid; }
    public long getAnchorId() { return anchorId; }
    public Map<String, String> getExtendInfo() { return extendInfo; }
}
