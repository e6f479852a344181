/*
 * Pairs a Uint64 list with a CoreError; both are final and the list is the caller's own instance,
 * not a copy.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.CoreError;

import java.util.List;

public final class UidListResult {
    private final List<Uint64> uids;
    private final CoreError error;

    public UidListResult(List<Uint64> uids, CoreError error) {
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
