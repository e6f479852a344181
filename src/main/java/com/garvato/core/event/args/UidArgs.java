/*
 * Immutable argument object holding a single long uid, typed as an ActionResult with a Void
 * result.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class UidArgs implements ActionResult<Void> {

    private final long uid;

    public UidArgs(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
