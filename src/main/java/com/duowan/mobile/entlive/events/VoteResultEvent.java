/*
 * Reports a vote outcome: a result code, text, type, extra int, a current-time long and a map of
 * int counts.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class VoteResultEvent {
    public final int mResult;
    public final String text;
    public final int mType;
    public final int extra;
    public final long mCurTime;
    public final Map<Integer, Integer> counts;

    /**
     * The extra2 parameter fills the extra field, and curTime fills mCurTime. The counts map is
     * stored by reference, not copied.
     */
    public VoteResultEvent(int result, String text, int type, int extra2, long curTime,
            Map<Integer, Integer> counts) {
        mResult = result;
        this.text = text;
        mType = type;
        extra = extra2;
        mCurTime = curTime;
        this.counts = counts;
    }
}
