/*
 * Immutable wrapper around one boolean, read back through getIsVisible.
 */
package com.yy.mobile.plugin.main.events;

public final  class VisibleFlag {
    private final boolean mIsVisible;

    public VisibleFlag(boolean b){
        mIsVisible=b;
    }

    public boolean getIsVisible() {
        return mIsVisible;
    }
}
