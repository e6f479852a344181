/*
 * Immutable wrapper for one String androidId, stored as given (null included) and returned by
 * getAndroidId.
 */
package com.yy.mobile.plugin.main.events;

public final  class ClosePluginByAndroidIdEvent {
    private final String androidId;
    public ClosePluginByAndroidIdEvent(String id){
        androidId=id;
    }

    public String getAndroidId() {
        return androidId;
    }
}
