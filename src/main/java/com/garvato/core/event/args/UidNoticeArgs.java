/*
 * Immutable argument object carrying one long uid, typed with a Void ActionResult.
 */
package com.garvato.core.event.args;

import com.yy.mobile.model.ActionResult;

public class UidNoticeArgs implements ActionResult<Void> {

    private final long uid;

    public UidNoticeArgs(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
