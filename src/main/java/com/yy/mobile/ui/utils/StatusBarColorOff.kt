/*
 * The SpdtActivityStatusBar bound to Flavor193VvAlt, whose statebarColor always reports false.
 */
package com.yy.mobile.ui.utils

import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor193VvAlt::class)
class StatusBarColorOff : SpdtActivityStatusBar {
    override fun statebarColor(): Boolean {
        return false
    }
}
