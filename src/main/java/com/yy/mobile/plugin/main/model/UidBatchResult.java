/*
 * Immutable pairing of a list of Uint64 values with a CoreError; the list is kept by reference,
 * not copied.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.CoreError;

import java.util.List;

public final class UidBatchResult {
    private final List<Uint64> uids;
    private final CoreError error;

    public UidBatchResult(List<Uint64> uids, CoreError error) {
        this.uids = uids;
        this.error = error;
    }

    public List<Uint64> getUids() {
        return uids;
    }

    public CoreError getError() {
        return error;
    }
}
