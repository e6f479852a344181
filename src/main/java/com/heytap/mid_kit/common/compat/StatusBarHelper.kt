/*
 * Turns the light status bar bit on or off in a decor view's system UI visibility. The bit comes
 * from a compat chosen once per process by device brand: OPPO devices get the API 27 variant and
 * all others the API 23 one.
 */
package com.heytap.mid_kit.common.compat

import android.os.Build
import android.view.View

object StatusBarHelper {

    private val compat: BaseCompat by lazy {
        if ("OPPO" == Build.BRAND) {
            Api27StatusBarCompat()
        } else {
            Api23StatusBarCompat()
        }
    }

    @JvmStatic
    fun setLightStatusBar(decor: View, enable: Boolean) {
        val vis = decor.systemUiVisibility
        val flag = compat.lightStatusBarFlag
        val showLightMode = (vis and flag) != 0
        // Returns early when the bit already matches the request, so an unchanged state is never
        // written back to the view.
        if (enable == showLightMode) return
        if (enable) {
            decor.systemUiVisibility = vis or flag
        }
        else {
            decor.systemUiVisibility = vis and flag.inv()
        }
    }
}
