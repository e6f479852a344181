/*
 * Supplies fixed custom service app id 116 via SpdtCustomServiceAppId.
 */
package com.yy.mobile.ui.utils.dialog

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193
import com.teldafen.mobile.spdt.annotation.Flavor245

/**
 * Flavor193 and Flavor245 both share this one id.
 */
@SpdtActual(flavors = [Flavor193::class, Flavor245::class])
class ServiceAppId116Impl : SpdtCustomServiceAppId {

    override val customServiceAppId: Int = 116
}
