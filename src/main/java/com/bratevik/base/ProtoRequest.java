package com.bratevik.base;

/**
 * A request to the protocol SDK: its module and type route it, marshall() gives its body.
 * A reqType of -1 is never sent.
 */
public abstract class ProtoRequest extends Marshallable {
    public abstract int modType();

    public int reqType() {
        return -1;
    }

    /** Marshals into the given (pooled) buffer; the returned bytes are a copy of it. */
    public byte[] HPmarshall(PacketBuffer buf) {
        buffer = buf.getBuffer();
        return marshall();
    }
}
