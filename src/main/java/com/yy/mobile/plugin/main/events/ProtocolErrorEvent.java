/*
 * Couples a TypeRangeProvider with an EntError, both kept by reference in final fields and
 * returned unchanged by getProtocol and getError.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.ent.EntError;
import com.garvato.core.ent.protos.TypeRangeProvider;

public final class ProtocolErrorEvent {
    private final TypeRangeProvider protocol;

    private final EntError error;

    public ProtocolErrorEvent(TypeRangeProvider protocol, EntError error){
        this.protocol = protocol;
        this.error = error;
    }

    public TypeRangeProvider getProtocol() {
        return protocol;
    }

    public EntError getError() {
        return error;
    }
}
