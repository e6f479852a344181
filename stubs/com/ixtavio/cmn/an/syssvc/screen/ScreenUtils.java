// Stand-in for the ad SDK's screen helper (com.ixtavio.cmn.an.syssvc.screen; not served): reads the
// display metrics and rotation.
package com.ixtavio.cmn.an.syssvc.screen;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The display's rotation in degrees, clockwise: 0, 90, 180 or 270. */
    @SuppressWarnings("deprecation")
    public static int getOriByClockWise(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
