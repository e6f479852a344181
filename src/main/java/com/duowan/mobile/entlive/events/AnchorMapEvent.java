/*
 * Pairs a type code and anchor id with two string-to-string maps, one for info and one for extras.
 * Both maps are held by reference.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class AnchorMapEvent {
    public final int type;
    public final long mAnchorId;
    public final Map<String, String> infoMap;
    public final Map<String, String> extraMap;

    public AnchorMapEvent(int type, long anchorId, Map<String, String> infoMap,
                   Map<String, String> extraMap) {
        this.type = type;
        mAnchorId = anchorId;
        this.infoMap = infoMap;
        this.extraMap = extraMap;
    }
}
