/*
 * Uses the light status bar flag from API 23 on, and 0 on earlier versions.
 */
package com.heytap.yolilivetab.utils

import android.os.Build
import android.view.View

class DefaultCompat : BaseCompat {
    override val invertFlag: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            0
        }
}
