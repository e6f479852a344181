/*
 * Gives the stock Android dark-text status bar flag: the light-status-bar flag from API 23 (M)
 * onward, otherwise 0.
 */
package com.heytap.live.youth_mode.base

import android.os.Build
import android.view.View

class AospInvertFlagCompat : BaseCompat {

    override fun getInvertFlag(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }
}
