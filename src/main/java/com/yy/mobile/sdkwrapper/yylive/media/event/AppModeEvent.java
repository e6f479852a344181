/*
 * Immutable pair of an app id and its mode value, both set once.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class AppModeEvent {
    public final int appId;
    public final int mode;

    public AppModeEvent(int appId, int mode) {
        this.appId = appId;
        this.mode = mode;
    }
}
