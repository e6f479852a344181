/*
 * Supplies custom service app id 118 for Flavor236; the class is open, so subclasses may override
 * the id.
 */
package com.yy.mobile.ui.utils.dialog

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236

@SpdtActual(Flavor236::class)
open class ServiceAppId118Impl : SpdtCustomServiceAppId {

    override val customServiceAppId: Int = 118
}
