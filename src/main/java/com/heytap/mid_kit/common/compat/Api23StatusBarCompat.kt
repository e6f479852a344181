/*
 * Supplies the light status bar flag: View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR from API 23 onward, and
 * 0 (no bit) below it.
 */
package com.heytap.mid_kit.common.compat

import android.os.Build
import android.view.View

/**
 * 系统版本适配接口，针对版本系统差异，修改样式处理
 *
 */
class Api23StatusBarCompat : BaseCompat {

    override val lightStatusBarFlag: Int
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
        }
}
