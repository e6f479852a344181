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
}
