package com.heytap.live.youth_mode.base

import android.os.Build
import android.view.View

/**
 * Chosen by SystemUiHelper only when Build.BRAND equals OPPO exactly, case-sensitive.
 */
class OppoBaseCompat : BaseCompat {

    override fun getInvertFlag(): Int {
            // below API 27 OPPO devices use the raw flag value 16
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 16
        }
}
