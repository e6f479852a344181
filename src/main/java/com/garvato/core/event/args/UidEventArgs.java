/*
 * Immutable argument object holding one long uid, typed as an ActionResult returning Void.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class UidEventArgs implements ActionResult<Void> {
    private final long uid;

    public UidEventArgs(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
