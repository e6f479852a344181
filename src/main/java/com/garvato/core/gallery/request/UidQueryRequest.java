/*
 * Request typed with Boolean that carries one uid set at construction.
 */
package com.garvato.core.gallery.request;

import com.yy.mobile.model.Request;

public class UidQueryRequest implements Request<Boolean> {

    private final long uid;

    public UidQueryRequest(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
