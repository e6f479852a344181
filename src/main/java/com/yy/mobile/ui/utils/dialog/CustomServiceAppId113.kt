/*
 * Supplies customer-service app id 113 as a constant for builds matched by the Flavor170Mp flavor
 * annotation.
 */
package com.yy.mobile.ui.utils.dialog

import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor170Mp::class)
class CustomServiceAppId113 : SpdtCustomServiceAppId {
    override val customServiceAppId: Int
        get() = 113
}
