/*
 * Holds one Android View reference, set in the constructor and returned by getView.
 */
package com.yy.mobile.plugin.main.model;

import android.view.View;

public final class ViewHolder2 {
    private final View mView;

    public ViewHolder2(View view) {
        this.mView = view;
    }

    public View getView() {
        return mView;
    }
}
