/*
 * Carries one RelativeLayout.LayoutParams instance by reference, so changes made to the params
 * after construction are seen by whoever reads them here.
 */
package com.yy.mobile.plugin.main.model;

import android.widget.RelativeLayout;

public final class PayLayoutHolder {

    private final RelativeLayout.LayoutParams layoutParams;

    public PayLayoutHolder(RelativeLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }
}
