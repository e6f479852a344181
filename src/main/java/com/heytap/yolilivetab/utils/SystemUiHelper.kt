/*
 * Toggles the light status bar bits on a decor view, using flags from a SystemUiCompat chosen once
 * per process by device brand. It reads the current visibility, skips the write when the bits
 * already match darkFont, and otherwise sets or clears only those bits.
 */
package com.heytap.yolilivetab.utils

import android.os.Build
import android.view.View

object SystemUiHelper {

    /**
     * Build.BRAND must equal "OPPO" exactly to pick OreoUiCompat, and the choice is made only on
     * first use.
     */
    private val compatLazy = lazy {
        if ((Build.BRAND == "OPPO")) {
            OreoUiCompat()
        } else MarshmallowUiCompat()
    }

    private fun getCompat(): SystemUiCompat {
        return compatLazy.value
    }

    @JvmStatic
    fun setLightStatusBar(decor: View, darkFont: Boolean) {
        val vis = decor.systemUiVisibility
        val flags = getCompat().getSystemUiFlags()
        // With flags of 0 this is always false, so darkFont true writes back the same value and
        // darkFont false returns early.
        val lightStatusBarIsSet = (vis and flags) != 0
        // 状态已符合时无需修改
        val needChange = darkFont != lightStatusBarIsSet
        // Returns early when the flag state already matches: darkFont expects the flag set,
        // otherwise cleared.
        if (!needChange) return
        decor.systemUiVisibility =
                if (darkFont) vis or flags
                else vis and flags.inv()
    }
}
