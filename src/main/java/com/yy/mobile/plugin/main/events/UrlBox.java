package com.yy.mobile.plugin.main.events;

/**
 * Immutable wrapper around a single URL string.
 */
public final class UrlBox {
    private final String mUrl;

    public UrlBox(String url) {
        this.mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
