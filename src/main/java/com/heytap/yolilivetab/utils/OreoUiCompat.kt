/*
 * Supplies the light status bar flag on API 27 and above, and the fixed value 16 on older
 * versions.
 */
package com.heytap.yolilivetab.utils

import android.os.Build
import android.view.View

/**
 * OPPO机型的状态栏标志
 */
class OreoUiCompat : SystemUiCompat {
    override fun getSystemUiFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            16
        }
    }
}
