/*
 * Carries one View reference in a final public field, set by the constructor.
 */
package com.duowan.mobile.entlive.events;

import android.view.View;

public final class ViewAttachEvent {
    public final View mView;

    public ViewAttachEvent(View view) {
        mView = view;
    }
}
