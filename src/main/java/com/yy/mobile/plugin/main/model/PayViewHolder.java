/*
 * Keeps a final reference to one View, set in the constructor and never replaced.
 */
package com.yy.mobile.plugin.main.model;

import android.view.View;

/**
 * A simple view holder.
 */
public final class PayViewHolder {

    private final View mView;

    public PayViewHolder(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }
}
