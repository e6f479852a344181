/*
 * Static view helpers: a typed findViewById lookup inferred from the caller's target type, and a
 * visibility setter that does nothing for a null view.
 */
package com.yy.mobile.base.utils;

import android.view.View;

import androidx.annotation.IdRes;

public class ViewUtils2 {
    public static <T extends View> T findView(View v, @IdRes int id) {
        return v.findViewById(id);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
