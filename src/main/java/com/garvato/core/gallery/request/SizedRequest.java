/*
 * Request<Void> pairing an id with a size, both final longs; the constructor takes the id first,
 * then the size.
 */
package com.garvato.core.gallery.request;

import com.yy.mobile.model.Request;

public class SizedRequest implements Request<Void> {

    private final long id;
    private final long size;

    public SizedRequest(long id, long size) {
        this.id = id;
        this.size = size;
    }

    public long getId() {
        return id;
    }

    public long getSize() {
        return size;
    }
}
