/*
 * Immutable holder of one String tag, returned unchanged by getTag.
 */
package com.yy.mobile.plugin.main.events;

public final  class RemovePluginViewEvent {
 private final String mTag;
 public RemovePluginViewEvent(String tag){
     mTag=tag;
 }

    public String getTag() {
        return mTag;
    }
}
