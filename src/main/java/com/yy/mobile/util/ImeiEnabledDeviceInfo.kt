/*
 * Device-info implementation that always reports IMEI use as enabled.
 */
package com.yy.mobile.util

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class ImeiEnabledDeviceInfo : SpdtDeviceInfo {

    override fun enableImei(): Boolean {
        return true
    }
}
