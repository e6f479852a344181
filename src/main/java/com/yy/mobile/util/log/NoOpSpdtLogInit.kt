/*
 * Supplies a SpdtLogInit that turns off both logcat output and encryption.
 */
package com.yy.mobile.util.log

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class NoOpSpdtLogInit : SpdtLogInit {
    override fun enableLogcat(): Boolean {
        return false
    }

    override fun needEncryption(): Boolean {
        return false
    }
}
