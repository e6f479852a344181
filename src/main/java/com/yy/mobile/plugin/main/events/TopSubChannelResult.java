/*
 * Carries a Uint32 result, a top channel id, a sub channel id and a string map of extra details,
 * each returned unchanged.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public final class TopSubChannelResult {
    private final Uint32 mResult;
    private final long mTopcid;
    private final long mSubcid;
    private final Map<String, String> mExtendInfo;

    /**
     * topcid and subcid are both long, so swapping them still compiles. The order must be topcid
     * first, then subcid.
     */
    public TopSubChannelResult(Uint32 result, long topcid, long subcid, Map<String, String> extendInfo) {
        this.mResult = result;
        this.mTopcid = topcid;
        this.mSubcid = subcid;
        this.mExtendInfo = extendInfo;
    }

    public Uint32 getResult() {
        return this.mResult;
    }

    public long getTopcid() {
        return this.mTopcid;
    }

    public long getSubcid() {
        return this.mSubcid;
    }

    public Map<String, String> getExtendInfo() {
        return this.mExtendInfo;
    }
}
