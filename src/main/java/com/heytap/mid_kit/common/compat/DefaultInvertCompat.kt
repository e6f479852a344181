/*
 * Supplies the light-status-bar flag on API 23 and above, and 0 (no flag) on older systems.
 */
package com.heytap.mid_kit.common.compat

import android.os.Build
import android.view.View

internal class DefaultInvertCompat : InvertCompat {
    override fun getInvertFlag(): Int {
        if (Build.VERSION.SDK_INT >= 23) {
            return View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        return 0
    }
}
