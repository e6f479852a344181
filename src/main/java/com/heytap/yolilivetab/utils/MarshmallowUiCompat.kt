/*
 * Supplies the light status bar flag on API 23 and above, and no flag (0) below it.
 */
package com.heytap.yolilivetab.utils

import android.os.Build
import android.view.View

class MarshmallowUiCompat : SystemUiCompat {
    override fun getSystemUiFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else 0
    }
}
