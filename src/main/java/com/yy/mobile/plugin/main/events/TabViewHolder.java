/*
 * Immutable holder of one tab View, returned by getViewTab without copying.
 */
package com.yy.mobile.plugin.main.events;

import android.view.View;

public final  class TabViewHolder {
    private final View  viewTab;

    public TabViewHolder(View v){
        viewTab=v;
    }

    public View getViewTab() {
        return viewTab;
    }
}
