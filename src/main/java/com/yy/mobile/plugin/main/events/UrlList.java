/*
 * Immutable holder for a list of URL strings; the list itself is stored by reference, not copied.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;

public final class UrlList {
    private final List<String> urls;

    public UrlList(List<String> urls) {
        this.urls = urls;
    }

    public List<String> getUrls() {
        return urls;
    }
}
