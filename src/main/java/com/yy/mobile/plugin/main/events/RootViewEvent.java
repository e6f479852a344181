/*
 * Immutable holder for one RelativeLayout reference; the view is passed along, not copied or
 * inspected.
 */
package com.yy.mobile.plugin.main.events;

import android.widget.RelativeLayout;

public final class RootViewEvent {
    private final RelativeLayout mRootView;

    public RootViewEvent(RelativeLayout rootView) {
        this.mRootView = rootView;
    }

    public RelativeLayout getRootView() {
        return mRootView;
    }
}
