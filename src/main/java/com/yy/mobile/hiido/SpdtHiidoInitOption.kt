/*
 * Declares the two Hiido setup steps, which HiidoInitActual implements through HiidoSDK.
 */
package com.yy.mobile.hiido

import android.content.Context
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtHiidoInitOption {
    fun initSdk(context: Context)
    fun configureInsideMode()
}
