/*
 * Sets or clears a brand-dependent status bar flag on a decor view. The provider is picked once by
 * brand, OPPO versus all others, and reused for every call.
 */
package com.heytap.live.utils

import android.os.Build
import android.view.View

object StatusBarUtil {
    private val compat by lazy {
        if ("OPPO" == Build.BRAND) {
            OppoInvertFlagProvider()
        } else {
            LegacyInvertFlagProvider()
        }
    }

    private val compat2: InvertFlagProvider
        get() = compat

    @JvmStatic
    fun invertStatusBar(decor: View, makeTextColorWhite: Boolean) {
        val systemUiVisibility = decor.systemUiVisibility
        val oldFlag = compat2.invertFlag
        val isLightModel = systemUiVisibility and oldFlag != 0
        // Returns early when the view already matches. That is white text wanted with the flag
        // clear, or dark text wanted with the flag set; a flag of 0 therefore never changes
        // anything.
        if (makeTextColorWhite != isLightModel) {
            return
        }
        if (!makeTextColorWhite) {
            decor.systemUiVisibility = systemUiVisibility or oldFlag
        } else {
            decor.systemUiVisibility = systemUiVisibility and oldFlag.inv()
        }
    }

    const val SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x00000010
}
