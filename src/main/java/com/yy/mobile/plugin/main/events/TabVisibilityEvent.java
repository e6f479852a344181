/*
 * Pairs a tab alias string with a show flag, both final; getIsShow returns the flag given to the
 * constructor.
 */
package com.yy.mobile.plugin.main.events;

public final class TabVisibilityEvent {
    private final String tabAlias;
    private final boolean mIsShow;

    public TabVisibilityEvent(String tabAlias, boolean mIsShow){
        this.tabAlias = tabAlias;
        this.mIsShow = mIsShow;
    }

    public String getTabAlias() {
        return tabAlias;
    }

    public boolean getIsShow() {
        return mIsShow;
    }
}
