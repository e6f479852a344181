/*
 * Carries a reference to one RelativeLayout; holding it keeps that view reachable for as long as
 * this holder is reachable.
 */
package com.yy.mobile.plugin.main.model;

import android.widget.RelativeLayout;

/**
 * View holder for container views
 */
public final class RootViewHolder {
    private final RelativeLayout mRootView;

    public RootViewHolder(RelativeLayout rootView) {
        this.mRootView = rootView;
    }

    public RelativeLayout getRootView() {
        return mRootView;
    }
}
