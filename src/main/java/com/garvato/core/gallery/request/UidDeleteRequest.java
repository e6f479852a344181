/*
 * Request<Void> carrying one uid, set once in the constructor.
 */
package com.garvato.core.gallery.request;

import com.yy.mobile.model.Request;

public class UidDeleteRequest implements Request<Void> {

    private final long uid;

    public UidDeleteRequest(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
