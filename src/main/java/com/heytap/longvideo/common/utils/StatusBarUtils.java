/*
 * Reads system bar sizes from the platform's own dimension resources, checks whether the window's
 * insets show a navigation bar, and switches the status bar icon shade through the decor view's
 * system UI flags.
 */
package com.heytap.longvideo.common.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.heytap.longvideo.common.base.BaseApplication;

public class StatusBarUtils {

    private StatusBarUtils() {
    }

    private static int systemDimen(String name) {
        Resources res = BaseApplication.getInstance().getResources();
        // getIdentifier returns 0 when the platform has no such dimension, and then the height is
        // reported as 0 instead of failing.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    public static int getNavBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    public static boolean isNavBarVisible(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Insets are null while the decor view is not attached, which reads as not visible.
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.isVisible(WindowInsets.Type.navigationBars());
    }

    /** Dark status bar icons for a light page (light = true), light icons otherwise. */
    @SuppressWarnings("deprecation")
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            // Only the light-status-bar bit is set or cleared; the other flags read above are
            // written back unchanged.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
