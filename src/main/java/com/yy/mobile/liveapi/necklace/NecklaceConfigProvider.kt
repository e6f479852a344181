/*
 * Supplies the necklace beads config URL from UriProvider.NECKLACE_CONFIG.
 */
package com.yy.mobile.liveapi.necklace

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.garvato.core.UriProvider

@SpdtActual
class NecklaceConfigProvider : SpdtBeadsConfig {

    override fun getConfigUrl(): String = UriProvider.NECKLACE_CONFIG
}
