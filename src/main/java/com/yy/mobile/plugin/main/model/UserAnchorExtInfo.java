/*
 * Holds a uid, an anchor id and a string map of extra values in final fields, each returned as
 * given by its getter.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

public final class UserAnchorExtInfo {
    private final long mUid;
    private final long anchorId;
    private final Map<String, String> extendInfo;

    /**
     * Both ids are long, so a swapped order compiles.
     */
    public UserAnchorExtInfo(long mUid, long anchorId, Map<String, String> extendInfo) {
        this.mUid = mUid;
        this.anchorId = anchorId;
        this.extendInfo = extendInfo;
    }

    public long getUid() { return mUid; }
    public long getAnchorId() { return anchorId; }
    public Map<String, String> getExtendInfo() { return extendInfo; }
}
