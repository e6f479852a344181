/*
 * Holds one config source's request flags, and shouldLoadFromNet allows a network load only when
 * neither requesting nor loaded is set.
 */
package com.yy.yylivekit.config;

public abstract class ConfigStrategy {

    boolean loaded;

    boolean requesting;

    public boolean shouldLoadFromNet() {
        return !requesting && !loaded;
    }

    public abstract String getLogTag();

    public abstract void getFromService();

    public abstract void getDefault();

}
