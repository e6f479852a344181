/*
 * Shows or hides system bars through the decor view's visibility flags. Each method does nothing,
 * or returns -1, when the activity is null or the API level is below 19.
 */
package com.duowan.qa.ybug.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class SystemUiUtil {
    public static void setFull(Activity activity) {
        // These flags hide the status and navigation bars and lay content out behind them; the
        // sticky immersive flag lets the bars reappear briefly on a swipe.
        if (activity != null && Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static void setSystemUiVisibility(Activity activity,int visivility) {
        if (activity != null && Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(visivility);
        }
    }
    /**
     * -1 means the activity was null, the API level was below 19, or reading the flags threw.
     */
    public static int getSystemUiVisibility(Activity activity) {
        try {
            if (activity != null && Build.VERSION.SDK_INT >= 19) {
                return activity.getWindow().getDecorView().getSystemUiVisibility();
            } else {
                return -1;
            }
        } catch (Exception ex) {
            return -1;
        }
    }
}
