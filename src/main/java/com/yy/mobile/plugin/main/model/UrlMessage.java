/*
 * Immutable pair of a url string and a message string, each set once and returned unchanged.
 */
package com.yy.mobile.plugin.main.model;

public final class UrlMessage {
    private final String mUrl;
    private final String message;

    public UrlMessage(String mUrl, String message) {
        this.mUrl = mUrl;
        this.message = message;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getMessage() {
        return message;
    }
}
