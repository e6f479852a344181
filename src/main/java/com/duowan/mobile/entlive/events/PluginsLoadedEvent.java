package com.duowan.mobile.entlive.events;

/**
 * Posted when the plug-ins have been loaded for a user.
 */
public class PluginsLoadedEvent {
    private final long uid;

    public PluginsLoadedEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
