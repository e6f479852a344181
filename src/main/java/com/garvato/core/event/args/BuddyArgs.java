/*
 * Immutable argument object carrying a single buddy id, typed as an ActionResult with a Void
 * result.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class BuddyArgs implements ActionResult<Void> {
    private final long buddyId;

    public BuddyArgs(long buddyId) {
        this.buddyId = buddyId;
    }

    public long getBuddyId() {
        return buddyId;
    }
}
