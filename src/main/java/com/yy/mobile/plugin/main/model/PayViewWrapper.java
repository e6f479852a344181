/*
 * Wraps a single View reference; the View itself is not copied, so state changes on it show
 * through.
 */
package com.yy.mobile.plugin.main.model;

import android.view.View;

/**
 * Wrapper for a generic View.
 */
public final class PayViewWrapper {

    private final View mView;

    public PayViewWrapper(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }
}
