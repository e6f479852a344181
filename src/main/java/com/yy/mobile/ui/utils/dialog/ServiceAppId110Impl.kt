/*
 * Supplies fixed custom service app id 110 via SpdtCustomServiceAppId.
 */
package com.yy.mobile.ui.utils.dialog

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor139
import com.teldafen.mobile.spdt.annotation.Flavor141

/**
 * Both listed flavors share this one id.
 */
@SpdtActual(flavors = [Flavor139::class, Flavor141::class])
class ServiceAppId110Impl : SpdtCustomServiceAppId {

    override val customServiceAppId: Int = 110
}
