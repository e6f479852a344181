/*
 * Immutable pairing of a sub sid with a list of user ids, set once in the constructor.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;

/**
 * 禁言用户信息
 *
 */
public final class DisableTextUidsEvent {

    private final long mSubSid;
    private final List<Long> disableTextUids;

    public DisableTextUidsEvent(long mSubSid, List<Long> disableTextUids) {
        this.mSubSid = mSubSid;
        // The list is kept by reference, not copied.
        this.disableTextUids = disableTextUids;
    }

    public long getSubSid() {
        return mSubSid;
    }

    public List<Long> getDisableTextUids() {
        return disableTextUids;
    }
}
