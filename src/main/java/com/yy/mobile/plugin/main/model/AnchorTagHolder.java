/*
 * Associates a long uid with one AnchorTagInfo; both are stored unchanged by the constructor and
 * exposed through plain getters, with no null checks.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.anchortag.AnchorTagInfo;

public final class AnchorTagHolder {
    private final long mUid;
    private final AnchorTagInfo anchorTag;

    public AnchorTagHolder(long uid, AnchorTagInfo anchorTag) {
        this.mUid = uid;
        this.anchorTag = anchorTag;
    }

    public long getUid() {
        return mUid;
    }

    public AnchorTagInfo getAnchorTag() {
        return anchorTag;
    }
}
