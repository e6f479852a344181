/*
 * Converts dp to px by handing the context and value to DisplayUtils2.dip2px.
 */
package com.heytap.longvideo.common.utils;

import android.content.Context;

public class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtils2.dip2px(context, dpValue);
    }
}
