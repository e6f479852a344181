package com.heytap.longvideo.common.theme;

import android.content.Context;

/**
 * The strategy AppThemeManager picks once, when it is constructed.
 */
public interface DarkModeProvider {
    boolean isDarkMode(Context context);
}
