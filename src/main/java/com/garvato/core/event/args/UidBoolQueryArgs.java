/*
 * Immutable argument object carrying one long uid, typed as an ActionResult with a Boolean result.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class UidBoolQueryArgs implements ActionResult<Boolean> {

    private final long uid;

    public UidBoolQueryArgs(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
