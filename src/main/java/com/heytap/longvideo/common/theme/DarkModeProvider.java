package com.heytap.longvideo.common.theme;

import android.content.Context;

/**
 * The strategy AppThemeManager picks when it is constructed and again when the host package is set.
 */
public interface DarkModeProvider {
    boolean isDarkMode(Context context);
}
