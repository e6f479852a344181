/*
 * Supplies the beads config address for SpdtBeadsConfig by returning a fixed UriProvider constant.
 */
package com.yy.mobile.liveapi.necklace

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.SpdtFlavor
import com.garvato.core.UriProvider

@SpdtActual(SpdtFlavor::class)
class OpBeadsConfig : SpdtBeadsConfig {
    override fun getConfigUrl(): String {
        return UriProvider.OPPO_BEADS_CONFIG
    }
}
