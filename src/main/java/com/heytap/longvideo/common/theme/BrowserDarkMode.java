/*
 * Reports dark mode when the system night flag is on or the shared static isDarkMode switch is
 * set.
 */
package com.heytap.longvideo.common.theme;

import android.content.Context;

public class BrowserDarkMode implements DarkModeProvider {
    public static boolean isDarkMode;

    @Override
    public boolean isDarkMode(Context context) {
        return AppThemeManager.isSystemNightMode(context) || isDarkMode;
    }
}
