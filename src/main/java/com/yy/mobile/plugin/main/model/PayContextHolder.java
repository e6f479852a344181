/*
 * Wraps a single context string in an immutable object; the value is stored as given, null
 * included.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Context holder.
 */
public final class PayContextHolder {

    private final String context;

    public PayContextHolder(String context) {
        this.context = context;
    }

    public String getContext() {
        return context;
    }
}
