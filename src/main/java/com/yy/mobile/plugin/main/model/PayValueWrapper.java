/*
 * Wraps a value of any type as Object, so getValue's result needs a cast before use.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Wrapper holding a generic value.
 */
public final class PayValueWrapper {

    private final Object value;

    public PayValueWrapper(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
