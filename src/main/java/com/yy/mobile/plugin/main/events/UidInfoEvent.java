/*
 * Immutable pairing of a long uid with an AnchorTagInfo reference, each fixed at construction and
 * returned unchanged by its getter.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.anchortag.AnchorTagInfo;

public final class UidInfoEvent {
    private final long mUid;
    private final AnchorTagInfo info;

    public UidInfoEvent(long uid, AnchorTagInfo info) {
        this.mUid = uid;
        this.info = info;
    }

    public long getUid() {
        return mUid;
    }

    public AnchorTagInfo getInfo() {
        return info;
    }
}
