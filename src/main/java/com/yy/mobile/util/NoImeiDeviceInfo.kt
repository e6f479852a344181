/*
 * Marked as the SpdtDeviceInfo for Flavor236Op; it always reports IMEI as disabled.
 */
package com.yy.mobile.util

import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor236Op::class)
internal class NoImeiDeviceInfo : SpdtDeviceInfo {
    override fun enableImei(): Boolean = false
}
