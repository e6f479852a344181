/*
 * Immutable pair of a message string and a title string, both fixed at construction and returned
 * unchanged.
 */
package com.yy.mobile.plugin.main.model;

public final class MessageTitle {
    private final String message;
    private final String title;

    public MessageTitle(String message, String title) {
        this.message = message;
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
