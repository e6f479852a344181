/*
 * Caches the real screen size in static fields during init(Context) and looks up system dimension
 * resources by name on each call. init must run first: until then width and height are 0, and the
 * bar and menu-key methods would dereference a null context. The size is read only once, so a
 * rotation after init is not reflected.
 */
package com.duowan.qa.ybug.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Screen size and system bar sizes, read once by init(Context) from the application context.
 */
public class DisplayInfo {
    private static Context appContext;
    private static int width;
    private static int height;

    public static void init(Context context) {
        // Keeps the application context, so no activity is held by the static field.
        appContext = context.getApplicationContext();
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getRealSize includes the system bars, unlike getSize.
        display.getRealSize(size);
        width = size.x;
        height = size.y;
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }

    public static int getStatusBarHeight() {
        return dimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        // In portrait this is the bottom bar's height; otherwise it is the width of a side bar.
        return dimen(getNavigationBarAtBottom() ? "navigation_bar_height" : "navigation_bar_width");
    }

    public static boolean getNavigationBarAtBottom() {
        // Inferred from the cached size: 1080x2340 counts as bottom; a square screen does not.
        return width < height;
    }

    public static boolean hasPermanentMenuKey() {
        return ViewConfiguration.get(appContext).hasPermanentMenuKey()
                || KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    private static int dimen(String name) {
        Resources res = appContext.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // The identifier is 0 when the platform has no such dimension, and then the method returns
        // 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
