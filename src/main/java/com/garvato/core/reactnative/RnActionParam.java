package com.garvato.core.reactnative;

import com.yy.mobile.model.ActionResult;

/**
 * A react-native page asks the live room to open the personal card of a user; the answer tells
 * whether the room took the request.
 */
public final class RnActionParam implements ActionResult<Boolean> {

    private final long uid;

    public RnActionParam(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
