package com.yy.mobile.ui.utils

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193Alt

/**
 * Implementation marked for Flavor193Alt; it always reports false.
 */
@SpdtActual(Flavor193Alt::class)
class ActivityStatusBarDisabled : SpdtActivityStatusBar {
    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
