/*
 * OPPO variant that uses the standard light-status-bar flag from API 27 (O_MR1) onward, and
 * StatusBarHelper's OPPO tint flag on older releases.
 */
package com.heytap.live.youth_mode.base

import android.os.Build
import android.view.View

class OppoInvertFlagCompat : BaseCompat {

    override fun getInvertFlag(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else StatusBarHelper.SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT
    }
}
