/*
 * For Flavor139, returns the matching treasure chest URL constants from UriProvider, one for init
 * and one for pre-init.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor139
import com.garvato.core.UriProvider

@SpdtActual(Flavor139::class)
class XiaomiTreasureChestUrl : SpdtTreasureChestUrl {

    override fun getInitUrl(): String {
        return UriProvider.TREASURE_CHEST_INIT_XIAOMI
    }

    override fun getPreInitUrl(): String {
        return UriProvider.TREASURE_CHEST_PRE_INIT_XIAOMI
    }
}
