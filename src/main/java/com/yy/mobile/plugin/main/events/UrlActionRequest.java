/*
 * Immutable request pairing a URL with an action name; the constructor takes url first, then
 * actName.
 */
package com.yy.mobile.plugin.main.events;

public final class UrlActionRequest {
    private final String mUrl;

    private final String actName;

    public UrlActionRequest(String url, String actName) {
        mUrl = url;
        this.actName = actName;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getActName() {
        return actName;
    }

}
