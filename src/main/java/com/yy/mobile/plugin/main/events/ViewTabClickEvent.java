package com.yy.mobile.plugin.main.events;

import android.view.View;

/**
 * A tab was clicked; carries the clicked tab view (the noble module checks it for its noble tab).
 */
public final class ViewTabClickEvent {
    private final View mViewTab;

    public ViewTabClickEvent(View viewTab) {
        this.mViewTab = viewTab;
    }

    public View getViewTab() {
        return mViewTab;
    }
}
