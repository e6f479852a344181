/*
 * Immutable holder for a URL, a key and a string map of extras; the map reference is kept as
 * passed.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class UrlMapEvent {
    public final String mUrl;

    public final String key;

    public final Map<String, String> extras;

    public UrlMapEvent(String url, String key, Map<String, String> extras) {
        mUrl = url;
        this.key = key;
        this.extras = extras;
    }
}
