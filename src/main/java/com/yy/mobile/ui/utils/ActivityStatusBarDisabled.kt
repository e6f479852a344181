package com.yy.mobile.ui.utils

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Yym193AltFlavor

/**
 * Implementation marked for Yym193AltFlavor; it always reports false.
 */
@SpdtActual(Yym193AltFlavor::class)
class ActivityStatusBarDisabled : SpdtActivityStatusBar {
    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
