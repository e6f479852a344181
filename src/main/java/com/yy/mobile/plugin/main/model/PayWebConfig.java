/*
 * Bundles a URL, an int style, a title and a context string; all are final and stored as passed,
 * with no check that the URL is well formed.
 */
package com.yy.mobile.plugin.main.model;

public final class PayWebConfig {
    private final String mUrl;
    private final int mStyle;
    private final String mTitle;
    private final String context;

    public PayWebConfig(String url, int style, String title, String context) {
        mUrl = url;
        mStyle = style;
        mTitle = title;
        this.context = context;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getStyle() {
        return mStyle;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContext() {
        return context;
    }
}
