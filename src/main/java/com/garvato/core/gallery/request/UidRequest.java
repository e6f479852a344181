/*
 * Request<Void> holding a single uid, fixed in the constructor.
 */
package com.garvato.core.gallery.request;

import com.yy.mobile.model.Request;

public class UidRequest implements Request<Void> {

    private final long uid;

    public UidRequest(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
