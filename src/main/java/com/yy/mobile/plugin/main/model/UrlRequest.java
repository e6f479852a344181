/*
 * Holds a single URL string in a final field; same layout as UrlPayload.
 */
package com.yy.mobile.plugin.main.model;

public final class UrlRequest {
    private final String mUrl;

    public UrlRequest(String url) {
        this.mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
