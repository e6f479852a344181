/*
 * Switches status bar text between white and dark by toggling a device-specific flag on the decor
 * view.
 */
package com.heytap.yolilivetab.utils

import android.os.Build
import android.view.View

object StatusBarUtils {
    /**
     * Chosen once, on first use, by an exact match of the brand string.
     */
    private val compat by lazy {
        if ("OPPO" == Build.BRAND) {
            OppoCompat()
        } else {
            DefaultCompat()
        }
    }

    /**
     * 反转状态栏字体颜色
     *
     * @param makeTextColorWhite 是否要设置状态栏字体白色
     */
    @JvmStatic
    fun invertStatusBar(decor: View, makeTextColorWhite: Boolean) {
        val systemUiVisibility = decor.systemUiVisibility
        val fixedLayoutCutFlag = compat.invertFlag
        val flagState = (systemUiVisibility and fixedLayoutCutFlag) != 0
        // A set flag means dark text, so nothing changes when the view is already in the requested
        // state.
        if (makeTextColorWhite == !flagState) {
            return
        }
        if (!makeTextColorWhite) {
            decor.systemUiVisibility = systemUiVisibility or fixedLayoutCutFlag
        } else {
            decor.systemUiVisibility = systemUiVisibility and (fixedLayoutCutFlag.inv())
        }
    }

}
