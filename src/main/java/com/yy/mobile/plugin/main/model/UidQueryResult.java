/*
 * Final Uint64 list plus CoreError, same shape as UidListResult; getUids returns the list passed
 * in, so shared edits show through.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.CoreError;

import java.util.List;

public final class UidQueryResult {
    private final List<Uint64> uids;
    private final CoreError error;

    public UidQueryResult(List<Uint64> uids, CoreError error) {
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
