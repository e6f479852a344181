/*
 * Holds an untyped Object payload; getPayload returns it as Object, so callers cast it.
 */
package com.yy.mobile.plugin.main.model;

public final class PayloadHolder {
    private final Object payload;

    public PayloadHolder(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }
}
