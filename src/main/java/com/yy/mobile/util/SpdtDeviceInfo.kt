package com.yy.mobile.util

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * Per-flavour device-info switches; the flavour's @SpdtActual class answers.
 */
@SpdtExpect
interface SpdtDeviceInfo {

    /**
     * Whether the IMEI may be read and reported.
     */
    fun enableImei(): Boolean
}
