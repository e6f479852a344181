/*
 * Carries one Android View by reference, keeping it reachable while this object is.
 */
package com.yy.mobile.plugin.main.model;

import android.view.View;

/**
 * View carrier holder.
 */
public final class PayViewCarrier {

    private final View mView;

    public PayViewCarrier(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }
}
