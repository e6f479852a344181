/*
 * Holds any Object; callers reading getValue must cast it and handle null themselves.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Generic value holder.
 */
public final class PayValueHolder {

    private final Object value;

    public PayValueHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
