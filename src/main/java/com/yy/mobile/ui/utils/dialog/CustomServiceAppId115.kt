/*
 * Supplies customer-service app id 115 as a constant when the Flavor193VvAlt flavor is matched
 * through SpdtActual.
 */
package com.yy.mobile.ui.utils.dialog

import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor193VvAlt::class)
class CustomServiceAppId115 : SpdtCustomServiceAppId {
    override val customServiceAppId: Int
        get() = 115
}
