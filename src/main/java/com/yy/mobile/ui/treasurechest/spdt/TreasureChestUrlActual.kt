/*
 * Provides the @SpdtActual SpdtTreasureChestUrl, whose init and pre-init URL methods each return a
 * fixed string.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class TreasureChestUrlActual : SpdtTreasureChestUrl {
    override fun getInitUrl(): String {
        return ""
    }

    override fun getPreInitUrl(): String {
        return ""
    }
}
