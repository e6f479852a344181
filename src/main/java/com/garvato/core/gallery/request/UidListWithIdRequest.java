/*
 * Request<Void> carrying a @NonNull uid list plus a long id. The constructor takes the list first,
 * then the id, and keeps the caller's list reference rather than a copy.
 */
package com.garvato.core.gallery.request;

import androidx.annotation.NonNull;

import com.yy.mobile.model.Request;

import java.util.List;

public class UidListWithIdRequest implements Request<Void> {

    private final long id;
    private final List<Long> uids;

    public UidListWithIdRequest(@NonNull List<Long> uids, long id) {
        this.id = id;
        this.uids = uids;
    }

    public long getId() {
        return id;
    }

    public List<Long> getUids() {
        return uids;
    }
}
