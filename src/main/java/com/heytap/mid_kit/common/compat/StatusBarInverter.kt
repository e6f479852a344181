/*
 * Sets or clears one systemUiVisibility bit on a decor view. The bit comes from an InvertCompat
 * that is chosen once by device brand and built lazily on first use.
 */
package com.heytap.mid_kit.common.compat

import android.os.Build
import android.view.View

object StatusBarInverter {
    private val compat by lazy {
        if ("OPPO" == Build.BRAND) {
            VendorInvertCompat()
        } else {
            DefaultInvertCompat()
        }
    }

    @JvmStatic
    fun invertStatusBar(decor: View, makeTextColorWhite: Boolean) {
        val visibility = decor.systemUiVisibility
        val invertFlag = compat.getInvertFlag()

        // Returns early when the view already matches: white text wanted and the bit clear, or
        // dark text wanted and the bit set. With a 0 flag the bit always reads as clear, and
        // setting it changes nothing.
        if (makeTextColorWhite == ((visibility) and invertFlag == 0)) {
            return
        }

        if (!makeTextColorWhite) {
            decor.systemUiVisibility = visibility or invertFlag
        } else {
            decor.systemUiVisibility = visibility and invertFlag.inv()
        }
    }
}
