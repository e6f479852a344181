/*
 * Request typed with Boolean holding one final uid, read through getUid.
 */
package com.garvato.core.gallery.request;

import com.yy.mobile.model.Request;

public class UidCheckRequest implements Request<Boolean> {

    private final long uid;

    public UidCheckRequest(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
