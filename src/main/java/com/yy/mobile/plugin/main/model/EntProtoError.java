/*
 * Pairs a TypeRangeProvider protocol object with an EntError; both references are stored as passed
 * and returned by their getters unchanged.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.ent.EntError;

public final class EntProtoError {
    private final com.garvato.core.ent.protos.TypeRangeProvider protocol;
    private final EntError error;

    public EntProtoError(com.garvato.core.ent.protos.TypeRangeProvider protocol, EntError error) {
        this.protocol = protocol;
        this.error = error;
    }

    public com.garvato.core.ent.protos.TypeRangeProvider getProtocol() {
        return protocol;
    }

    public EntError getError() {
        return error;
    }
}
