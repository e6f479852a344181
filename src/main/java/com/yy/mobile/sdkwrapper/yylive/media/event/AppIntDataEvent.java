/*
 * Holds an app id and its integer-keyed data map, kept by reference as passed; the whole class is
 * marked deprecated.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

import java.util.Map;

@Deprecated
public class AppIntDataEvent {
    public final int appid;
    public final Map<Integer, Integer> intDatas;

    public AppIntDataEvent(int appid, Map<Integer, Integer> intDatas) {
        this.appid = appid;
        this.intDatas = intDatas;
    }
}
