/*
 * Reports a subscribe outcome for one anchor uid. It carries a success flag and the EntRequest it
 * belongs to, all fixed at construction and returned as given.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.ent.v2.EntRequest;

public final class EntSubscribeResult {
    private final long mAnchorUid;
    private final boolean mSuccess;
    /**
     * The request is stored by reference and may be null.
     */
    private final EntRequest mEntContext;

    public EntSubscribeResult(long anchorUid, boolean success, EntRequest entContext) {
        this.mAnchorUid = anchorUid;
        this.mSuccess = success;
        this.mEntContext = entContext;
    }

    public long getAnchorUid() {
        return this.mAnchorUid;
    }

    public boolean getSuccess() {
        return this.mSuccess;
    }

    public EntRequest getEntContext() {
        return this.mEntContext;
    }
}
