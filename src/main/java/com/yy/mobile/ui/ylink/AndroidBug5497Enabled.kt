/*
 * Reports the AndroidBug5497 switch as on; its SpdtActual annotation lists no flavor values.
 */
package com.yy.mobile.ui.ylink

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class AndroidBug5497Enabled : SpdtAndroidBug5497 {
    override fun enable(): Boolean {
        return true
    }
}
