/*
 * Immutable wrapper for one message string, fixed when the object is built.
 */
package com.yy.mobile.plugin.main.model;

public final class MessageHolder3 {
    private final String message;

    public MessageHolder3(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
