/*
 * Switches status bar text between dark and light by setting or clearing one system UI flag on a
 * decor view. The flag comes from a compat object chosen once by device brand, so OPPO devices and
 * other devices can use different bits.
 */
package com.heytap.live.youth_mode.base

import android.os.Build
import android.view.View

object StatusBarHelper {

    // OPPO 旧系统上的状态栏深色字体标志位
    const val SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x00000010

    /**
     * The brand check runs on first use and its result is cached for the life of the process.
     */
    private val compatLazy = lazy {
        if ("OPPO" == Build.BRAND) OppoInvertFlagCompat() else AospInvertFlagCompat()
    }

    private val compat: BaseCompat by compatLazy

    @JvmStatic
    fun invertStatusBar(decor: View, makeTextColorWhite: Boolean) {
        val systemUiVisibility = decor.systemUiVisibility
        val invertFlag = compat.getInvertFlag()
        val isInvert = (systemUiVisibility and invertFlag) != 0
        // Returns early when the view already matches the request. For example,
        // makeTextColorWhite=true with the flag absent gives false == false, so nothing changes.
        // If the compat returns 0, isInvert is always false and the later set or clear has no
        // effect.
        if (!makeTextColorWhite == isInvert) {
            return
        }
        if(!makeTextColorWhite) {
            decor.systemUiVisibility = systemUiVisibility or invertFlag
        } else {
            decor.systemUiVisibility = systemUiVisibility and invertFlag.inv()
        }
    }

}
