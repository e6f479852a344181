/*
 * Wraps a single View in a final public field, with no null check.
 */
package com.duowan.mobile.entlive.events;

import android.view.View;

public final class ViewEvent2 {
    public final View mView;

    public ViewEvent2(View view) {
        mView = view;
    }
}
