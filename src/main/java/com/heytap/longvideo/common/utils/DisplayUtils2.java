package com.heytap.longvideo.common.utils;

import android.content.Context;

public class DisplayUtils2 {

    private DisplayUtils2() {
    }

    /** dp to px, rounded: 12dp at density 3 gives 36. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
