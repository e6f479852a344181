/*
 * On API 27 and up it uses the standard light status bar flag; below that it uses StatusBarUtil's
 * own flag value.
 */
package com.heytap.live.utils

import android.os.Build
import android.view.View

class OppoInvertFlagProvider : InvertFlagProvider {
    override val invertFlag: Int
        get() = if (Build.VERSION.SDK_INT >= 27) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else StatusBarUtil.SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT
}
