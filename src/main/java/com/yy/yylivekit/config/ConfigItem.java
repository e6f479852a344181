/*
 * Abstract configuration entry that can load default values or load from a service, with two
 * package-visible flags recording a pending request and a completed load.
 */
package com.yy.yylivekit.config;

public abstract class ConfigItem {
    boolean isRequesting;
    boolean hasLoaded;

    public boolean isIdle() {
        // Idle only when neither flag is set, so setting either flag makes the item non-idle.
        return !isRequesting && !hasLoaded;
    }

    public abstract void loadDefault();

    public abstract void loadFromService();

    public abstract String getName();
}
