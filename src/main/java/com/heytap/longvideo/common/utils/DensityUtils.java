package com.heytap.longvideo.common.utils;

import com.heytap.longvideo.common.base.BaseApplication;

public class DensityUtils {

    private DensityUtils() {
    }

    /** dp to px with the application's display density. */
    public static int dp2px(float dpValue) {
        return DisplayUtils2.dip2px(BaseApplication.getInstance(), dpValue);
    }
}
