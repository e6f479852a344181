package com.heytap.mid_kit.common.plugin;

// Holds a single value, so that a cached null result can be told apart from "not looked up yet".
public class ValueHolder<T> {
    /**
     * May hold null, which is a valid cached result.
     */
    public T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
