/*
 * Holds an app id with an integer-keyed option map stored by reference; the class is marked
 * deprecated for its callers.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

import java.util.Map;

@Deprecated
public class AppEvent {
    public final int appid;
    public final Map<Integer, Integer> options;

    public AppEvent(int appid, Map<Integer, Integer> options) {
        this.appid = appid;
        this.options = options;
    }
}
