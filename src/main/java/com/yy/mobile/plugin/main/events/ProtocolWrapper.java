/*
 * Immutable wrapper around one TypeRangeProvider instance, referenced by its fully qualified name
 * and returned by getProtocol.
 */
package com.yy.mobile.plugin.main.events;

public final class ProtocolWrapper {
    private final com.garvato.core.ent.protos.TypeRangeProvider protocol;

    public ProtocolWrapper(com.garvato.core.ent.protos.TypeRangeProvider protocol) {
        this.protocol = protocol;
    }

    public com.garvato.core.ent.protos.TypeRangeProvider getProtocol() {
        return protocol;
    }
}
