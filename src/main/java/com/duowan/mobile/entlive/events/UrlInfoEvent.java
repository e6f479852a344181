/*
 * Carries a URL string stored as mUrl, a label and a string map, all final, and the map is not
 * copied.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class UrlInfoEvent {

    public final String mUrl;

    public final String label;

    public final Map<String, String> extendInfo;

    public UrlInfoEvent(String url, String label, Map<String, String> extendInfo) {
        mUrl = url;
        this.label = label;
        this.extendInfo = extendInfo;
    }
}
