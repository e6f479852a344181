package com.yy.mobile.memoryrecycle.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.yy.mobile.config.BasicConfig;

public class DrawableHelper {
    /**
     * Gets the drawable for the specified resource id.
     *
     * @param resId: The id of resource.
     * @return the drawable for the specified resource id.
     * @throws Resources.NotFoundException
     */
    public static Drawable getDrawable(int resId) throws Resources.NotFoundException {
        // The catch rethrows unchanged, so a missing id still reaches the caller as
        // NotFoundException.
        try {
            // Uses the application context, and no theme is applied.
            return BasicConfig.getInstance().getAppContext().getResources().getDrawable(
                    resId);
        } catch (Resources.NotFoundException e) {
            throw e;
        }
    }
}
