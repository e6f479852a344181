// Stand-in for the vendor account SDK's common library (com.platform.usercenter, not served): density conversion.
package com.platform.usercenter.common.lib.utils;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** Converts density-independent pixels to whole pixels, rounded to the nearest. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
