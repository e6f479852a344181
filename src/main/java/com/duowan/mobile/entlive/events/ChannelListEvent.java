/*
 * Holds three long ids and a string list in public final fields.
 */
package com.duowan.mobile.entlive.events;

import java.util.List;

public final class ChannelListEvent {
    public final long mTopCid;
    public final long mSubCid;
    public final long mAnchorId;
    public final List<String> names;

    public ChannelListEvent(long topCid, long subCid, long anchorId, List<String> names) {
        this.mTopCid = topCid;
        this.mSubCid = subCid;
        this.mAnchorId = anchorId;
        // The list is stored as passed, not copied, so later changes the caller makes to it show
        // through.
        this.names = names;
    }
}
