/*
 * Holds an anchor id together with a type, group type, group code and string extras. All of them
 * are fixed at construction.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class AnchorExtrasEvent {
    public final int mType;
    public final long mAnchorId;
    public final int groupType;
    public final int groupCode;
    public final Map<String, String> extras;

    /**
     * Keeps the given extras map itself rather than a copy, so it can still change after
     * construction.
     */
    public AnchorExtrasEvent(int type, long anchorId, int groupType, int groupCode,
            Map<String, String> extras) {
        mType = type;
        mAnchorId = anchorId;
        this.groupType = groupType;
        this.groupCode = groupCode;
        this.extras = extras;
    }
}
