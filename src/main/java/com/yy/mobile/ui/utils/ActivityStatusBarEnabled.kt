/*
 * Implementation under a bare @SpdtActual whose isStatusBarEnabled always returns true.
 */
package com.yy.mobile.ui.utils

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class ActivityStatusBarEnabled : SpdtActivityStatusBar {
    override fun isStatusBarEnabled(): Boolean {
        return true
    }
}
