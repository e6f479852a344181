/*
 * Immutable argument object pairing a buddy id with a size value. Both values are fixed at
 * construction and read through getters.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class BuddySizeArgs implements ActionResult<Void> {
    private final long buddyId;
    private final long size;

    public BuddySizeArgs(long buddyId, long size) {
        this.buddyId = buddyId;
        this.size = size;
    }

    public long getBuddyId() {
        return buddyId;
    }

    public long getSize() {
        return size;
    }
}
