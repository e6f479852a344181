package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class TreasureChestUrlActual : SpdtTreasureChestUrl {
    /**
     * Both URLs are fixed constants here and never depend on state.
     */
    override fun getTreasureChestInitUrl(): String {
        return ""
    }

    override fun getTreasureChestPreInitUrl(): String {
        return ""
    }
}
