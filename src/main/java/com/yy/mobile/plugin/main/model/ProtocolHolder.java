/*
 * Wraps one TypeRangeProvider reference in a final field; getProtocol returns the same object the
 * constructor received.
 */
package com.yy.mobile.plugin.main.model;

public final class ProtocolHolder {
    private final com.garvato.core.ent.protos.TypeRangeProvider protocol;

    public ProtocolHolder(com.garvato.core.ent.protos.TypeRangeProvider protocol) {
        this.protocol = protocol;
    }

    public com.garvato.core.ent.protos.TypeRangeProvider getProtocol() {
        return protocol;
    }
}
