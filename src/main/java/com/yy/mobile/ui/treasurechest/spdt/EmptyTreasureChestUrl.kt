/*
 * Returns empty strings for both the init and the pre-init treasure chest URLs.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class EmptyTreasureChestUrl : SpdtTreasureChestUrl {
    override fun getInitUrl(): String {
        return ""
    }

    override fun getPreInitUrl(): String {
        return ""
    }
}
