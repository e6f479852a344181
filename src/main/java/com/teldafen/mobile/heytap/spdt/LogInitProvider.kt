/*
 * Turns on both logcat output and log encryption in the Flavor236Op flavor's logging setup.
 */
package com.teldafen.mobile.heytap.spdt

import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.util.log.SpdtLogInit

@SpdtActual(values = [Flavor236Op::class])
class LogInitProvider : SpdtLogInit {
    override fun enableLogcat(): Boolean = true
    override fun needEncryption(): Boolean = true
}
