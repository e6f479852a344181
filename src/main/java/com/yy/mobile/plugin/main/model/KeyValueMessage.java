/*
 * Immutable trio of key, value and message strings, all set once in the constructor; none is
 * checked, so any of them may be null or empty.
 */
package com.yy.mobile.plugin.main.model;

public final class KeyValueMessage {
    private final String key;
    private final String value;
    private final String message;

    public KeyValueMessage(String key, String value, String message) {
        this.key = key;
        this.value = value;
        this.message = message;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }
}
