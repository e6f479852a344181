/*
 * Chosen for the OPPO brand: returns the standard light status bar flag from API 27 on, and a
 * fixed value below that.
 */
package com.heytap.yolilivetab.utils

import android.os.Build
import android.view.View

class OppoCompat : BaseCompat {
    override val invertFlag: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // vendor flag used below API 27
            16
        }
}
