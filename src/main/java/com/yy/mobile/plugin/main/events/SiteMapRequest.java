/*
 * Immutable request pairing an action name with a map from string keys to Integer values; the map
 * is stored by reference as passed.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class SiteMapRequest {
    private final String actName;
    private final Map<String, Integer> site;

    public SiteMapRequest(String actName, Map<String, Integer> site) {
        this.actName = actName;
        this.site = site;
    }

    public String getActName() {
        return actName;
    }

    public Map<String, Integer> getSite() {
        return site;
    }
}
