/*
 * Pairs a PkSceneConfig with an appdata string. Both are private and final, and their getters
 * return them unchanged. Either may be null, since the constructor checks nothing.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.pk.PkSceneConfig;

public final class ConfigAppDataEvent {
    private final PkSceneConfig config;
    private final String appdata;

    public ConfigAppDataEvent(PkSceneConfig config, String appdata) {
        this.config = config;
        this.appdata = appdata;
    }

    public PkSceneConfig getConfig() {
        return config;
    }

    public String getAppdata() {
        return appdata;
    }
}
