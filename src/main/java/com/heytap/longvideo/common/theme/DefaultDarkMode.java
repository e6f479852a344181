/*
 * Applies the same rule as BrowserDarkMode, reading that class's static switch alongside the
 * system night flag.
 */
package com.heytap.longvideo.common.theme;

import android.content.Context;

public class DefaultDarkMode implements DarkModeProvider {
    @Override
    public boolean isDarkMode(Context context) {
        return AppThemeManager.isSystemNightMode(context) || BrowserDarkMode.isDarkMode;
    }
}
