/*
 * Immutable argument object holding one long uid, typed as an ActionResult with a Void result.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class UidRequestArgs implements ActionResult<Void> {

    private final long uid;

    public UidRequestArgs(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
