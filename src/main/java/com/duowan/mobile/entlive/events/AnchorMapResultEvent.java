/*
 * Reports a result code for an anchor and room, with info and extra string maps attached. The
 * constructor assigns every field once.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class AnchorMapResultEvent {
    public final int mResult;
    public final long mAnchorId;
    public final long roomId;
    public final Map<String, String> infoMap;
    public final Map<String, String> extraMap;

    /**
     * Both maps are stored as given, not copied, so the caller must not reuse them if it wants
     * this event to stay unchanged.
     */
    public AnchorMapResultEvent(int result, long anchorId, long roomId, Map<String, String> infoMap,
            Map<String, String> extraMap) {
        mResult = result;
        mAnchorId = anchorId;
        this.roomId = roomId;
        this.infoMap = infoMap;
        this.extraMap = extraMap;
    }
}
