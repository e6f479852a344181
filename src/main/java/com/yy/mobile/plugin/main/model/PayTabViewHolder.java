package com.yy.mobile.plugin.main.model;

import android.view.View;

/**
 * Tab view holder to keep tab views references.
 */
public final class PayTabViewHolder {

    private final View tabView;

    /**
     * Holds the tab view strongly, so it stays reachable along with this holder.
     */
    public PayTabViewHolder(View tabView) {
        this.tabView = tabView;
    }

    public View getTabView() {
        return tabView;
    }
}
