/*
 * Immutable wrapper holding one View reference, set by the constructor and returned unchanged by
 * getView.
 */
package com.yy.mobile.plugin.main.events;

import android.view.View;

public final  class HidePersonalPageComponentEvent {
    private final View mView;
    public HidePersonalPageComponentEvent(View v) {
        mView=v;
    }

    public View getView() {
        return mView;
    }
}
