/*
 * Immutable holder of three strings, set once by the constructor and returned unchanged by the
 * getters; none is checked for null, empty or format.
 */
package com.yy.mobile.plugin.main.events;

public final  class SetPageBackModeEvent {

    private final String backMode;
    private final String lastLayerUrl;
    private final String realHomeUrl;

    public SetPageBackModeEvent(String backMode, String lastLayerUrl, String realHomeUrl) {
        this.backMode = backMode;
        this.lastLayerUrl = lastLayerUrl;
        this.realHomeUrl = realHomeUrl;
    }

    public String getBackMode() {
        return backMode;
    }

    public String getLastLayerUrl() {
        return lastLayerUrl;
    }

    public String getRealHomeUrl() {
        return realHomeUrl;
    }
}
