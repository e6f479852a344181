/*
 * Immutable pair of an app id and a sub app id, set once in the constructor.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class AppIdEvent {
    public final int appId;

    public final int subAppId;

    public AppIdEvent(int appId, int subAppId) {
        this.appId = appId;
        this.subAppId = subAppId;
    }
}
