/*
 * Request typed with Boolean that carries a single uid, fixed at construction.
 */
package com.garvato.core.gallery.request;

import com.yy.mobile.model.Request;

public class UidBooleanRequest implements Request<Boolean> {

    private final long uid;

    public UidBooleanRequest(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
