/*
 * Immutable holder for one Android View reference, passed along as given.
 */
package com.yy.mobile.plugin.main.events;

import android.view.View;

public final class ViewEvent {
    private final View mView;

    public ViewEvent(View view) {
        this.mView = view;
    }

    public View getView() {
        return mView;
    }
}
