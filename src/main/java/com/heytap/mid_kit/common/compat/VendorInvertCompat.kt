/*
 * Supplies the light-status-bar flag from Android 8.1 on, and a fixed fallback bit on earlier
 * versions.
 */
package com.heytap.mid_kit.common.compat

import android.os.Build
import android.view.View

/**
 * 亮度改变状态栏字体颜色
 */
internal class VendorInvertCompat : InvertCompat {
    override fun getInvertFlag(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            //系统版本必须不低于8.1
            return View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        return 0x00000010
    }
}
