package com.heytap.live.app_instance.util;

import android.content.Context;

public final class DisplayUtils2 {

    private DisplayUtils2() {
    }

    /** dp to whole pixels, rounded to the nearest. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
