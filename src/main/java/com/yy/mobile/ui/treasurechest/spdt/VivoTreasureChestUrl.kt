/*
 * For Flavor193Alt, returns the matching treasure chest URL constants from UriProvider, one for
 * init and one for pre-init.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.garvato.core.UriProvider

@SpdtActual(Flavor193Alt::class)
class VivoTreasureChestUrl : SpdtTreasureChestUrl {

    override fun getInitUrl(): String {
        return UriProvider.TREASURE_CHEST_INIT_VIVO
    }

    override fun getPreInitUrl(): String {
        return UriProvider.TREASURE_CHEST_PRE_INIT_VIVO
    }
}
