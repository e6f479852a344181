/*
 * Holds two references side by side, a TypeRangeProvider as entProtocol and a v2 EntRequest as
 * v2Protocol, both final and returned as stored; nothing requires either to be non-null.
 */
package com.yy.mobile.plugin.main.model;

public final class EntProtoPair {
    private final com.garvato.core.ent.protos.TypeRangeProvider entProtocol;
    private final com.garvato.core.ent.v2.EntRequest v2Protocol;

    public EntProtoPair(com.garvato.core.ent.protos.TypeRangeProvider entProtocol, com.garvato.core.ent.v2.EntRequest v2Protocol) {
        this.entProtocol = entProtocol;
        this.v2Protocol = v2Protocol;
    }

    public com.garvato.core.ent.protos.TypeRangeProvider getEntProtocol() {
        return entProtocol;
    }

    public com.garvato.core.ent.v2.EntRequest getV2Protocol() {
        return v2Protocol;
    }
}
