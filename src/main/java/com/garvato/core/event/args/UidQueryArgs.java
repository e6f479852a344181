/*
 * Immutable argument object carrying one long uid, typed as an ActionResult with a Boolean result.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class UidQueryArgs implements ActionResult<Boolean> {

    private final long uid;

    public UidQueryArgs (long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
