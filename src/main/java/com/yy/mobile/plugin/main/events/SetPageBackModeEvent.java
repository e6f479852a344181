package com.yy.mobile.plugin.main.events;

/**
 * A page's "ui.setPageBackMode" call: how the back key acts on the page at lastLayerUrl, and the
 * url that counts as the site's home.
 */
public final class SetPageBackModeEvent {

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
