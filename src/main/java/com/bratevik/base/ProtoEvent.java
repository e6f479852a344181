package com.bratevik.base;

/**
 * An event from the protocol SDK, read from its body by unmarshall().
 */
public abstract class ProtoEvent extends Marshallable {
    public abstract int modType();

    public abstract int eventType();
}
