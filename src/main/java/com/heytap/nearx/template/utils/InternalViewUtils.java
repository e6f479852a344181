package com.heytap.nearx.template.utils;

import android.view.View;

import androidx.core.view.ViewCompat;

public class InternalViewUtils {

    /**
     * Returns whether the view is laid out right-to-left.
     *
     * @param pref the view to check
     * @return Returns true if the View is RTL; false otherwise.
     */
    public static boolean isLayoutRtl(View pref) {
        return ViewCompat.getLayoutDirection(pref) == View.LAYOUT_DIRECTION_RTL;
    }
}
