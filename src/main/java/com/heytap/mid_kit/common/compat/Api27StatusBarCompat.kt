/*
 * Supplies the light status bar flag: the platform constant from API 27 onward, and the literal 16
 * on earlier builds.
 */
package com.heytap.mid_kit.common.compat

import android.os.Build
import android.view.View

class Api27StatusBarCompat : BaseCompat {

    override val lightStatusBarFlag: Int
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                return View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // light status bar flag on older OPPO builds
                return 16
            }
        }
}
