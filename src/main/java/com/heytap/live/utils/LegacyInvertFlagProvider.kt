/*
 * Gives the light status bar flag from API 23 up and 0 below, where toggling changes nothing.
 */
package com.heytap.live.utils

import android.os.Build
import android.view.View

class LegacyInvertFlagProvider : InvertFlagProvider {
    override val invertFlag: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
}
