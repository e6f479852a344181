/*
 * Abstract contract for a badge-like element: subclasses report and set its shown state, give its
 * MobileType, and supply RelativeLayout params for detail and container views.
 */
package com.yy.mobile.ui.comfessionwall;

import android.widget.RelativeLayout;

public abstract class BaseDrive {

    /** * Whose badge this is: the anchor's or a user's. */
    public enum MobileType{
        ANCHOR,
        User,
    }

    public abstract boolean getShowState();

    public abstract void showState(boolean isShow);

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isLoadDrive() {
        return false;
    }

    public abstract MobileType getMobileType();

    public abstract RelativeLayout.LayoutParams getDetailLayoutParams();

    public abstract RelativeLayout.LayoutParams getContainerLayoutParams();
}
