/*
 * Request<Void> holding a single final uid, exposed through getUid.
 */
package com.garvato.core.gallery.request;

import com.yy.mobile.model.Request;

public class UidVoidRequest implements Request<Void> {

    private final long uid;

    public UidVoidRequest(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
