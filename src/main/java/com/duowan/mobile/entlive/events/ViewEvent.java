/*
 * Wraps one Android View in a public final field.
 */
package com.duowan.mobile.entlive.events;

import android.view.View;

public final class ViewEvent {
    public final View mView;

    public ViewEvent(View view) {
        this.mView = view;
    }
}
