package com.yy.mobile.config

import com.teldafen.mobile.spdt.annotation.SpdtActual

/**
 * Declared with no flavor argument, unlike the Mp, Oppo and Vivo getters; supplies "teldafen".
 */
@SpdtActual()
class DefaultLogPathGetter : LogPathGetter {

    override fun getLogPath(): String = "teldafen"
}
