/*
 * Immutable argument object carrying one long uid, with a Boolean ActionResult type.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class UidCheckArgs implements ActionResult<Boolean> {
    private final long uid;


    public UidCheckArgs(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
