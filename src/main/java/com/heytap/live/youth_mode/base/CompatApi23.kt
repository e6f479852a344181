/*
 * Supplies the light status bar flag from API 23 onward, and 0 on older releases.
 */
package com.heytap.live.youth_mode.base

import android.os.Build
import android.view.View

class CompatApi23 : BaseCompat {
    override fun getInvertFlag(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
}
