/*
 * Request<Void> wrapping a @NonNull uid list. It keeps the caller's list reference, so edits made
 * afterwards are visible through getUids.
 */
package com.garvato.core.gallery.request;

import androidx.annotation.NonNull;

import com.yy.mobile.model.Request;

import java.util.List;

public class UidListRequest implements Request<Void> {

    private final List<Long> uids;

    public UidListRequest(@NonNull List<Long> uids) {
        this.uids = uids;
    }

    public List<Long> getUids() {
        return uids;
    }
}
