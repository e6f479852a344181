/*
 * Immutable holder of a single message string, assigned once and returned as is.
 */
package com.yy.mobile.plugin.main.model;

public final class MessageOnly {
    private final String message;

    public MessageOnly(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
