package com.yy.mobile.plugin.main.model;

import com.garvato.core.anchortag.AnchorTag;

public final class AnchorTagHolder {
    private final long mUid;
    private final AnchorTag anchorTag;

    /**
     * uid and anchorTag are stored unchecked. anchorTag may be null and is not copied.
     */
    public AnchorTagHolder(long uid, AnchorTag anchorTag) {
        this.mUid = uid;
        this.anchorTag = anchorTag;
    }

    public long getUid() {
        return mUid;
    }

    public AnchorTag getAnchorTag() {
        return anchorTag;
    }
}
