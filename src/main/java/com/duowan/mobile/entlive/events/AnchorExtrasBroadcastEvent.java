/*
 * Carries an anchor id with a type, group type, group code and a string map of extras. Everything
 * is set once in the constructor and read through public fields.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class AnchorExtrasBroadcastEvent {
    public final int mType;
    public final long mAnchorId;
    public final int groupType;
    public final int groupCode;
    public final Map<String, String> extras;

    /**
     * The extras map is stored as passed, so any later change the caller makes to it shows through
     * this event.
     */
    public AnchorExtrasBroadcastEvent(int type, long anchorId, int groupType, int groupCode,
            Map<String, String> extras) {
        mType = type;
        mAnchorId = anchorId;
        this.groupType = groupType;
        this.groupCode = groupCode;
        this.extras = extras;
    }
}
