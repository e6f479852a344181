/*
 * Immutable carrier of a single boolean isShow value, fixed at construction and returned by
 * getIsShow.
 */
package com.yy.mobile.plugin.main.events;

public final  class PluginCenterViewShowEvent {
    private final boolean mIsShow;

    public PluginCenterViewShowEvent(boolean isShow){
        mIsShow=isShow;
    }

    public boolean getIsShow() {
        return mIsShow;
    }
}
