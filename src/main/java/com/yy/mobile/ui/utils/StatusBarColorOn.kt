/*
 * The SpdtActual SpdtActivityStatusBar with no flavor given, and statebarColor returns true.
 */
package com.yy.mobile.ui.utils

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class StatusBarColorOn : SpdtActivityStatusBar {
    override fun statebarColor(): Boolean {
        return true
    }
}
