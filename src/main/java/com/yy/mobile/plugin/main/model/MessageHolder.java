/*
 * Wraps one message string, set once in the constructor and returned by getMessage.
 */
package com.yy.mobile.plugin.main.model;

public final class MessageHolder {
    private final String mMessage;

    public MessageHolder(String message) {
        this.mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
