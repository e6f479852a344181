/*
 * Supplies fixed custom service app id 113 via SpdtCustomServiceAppId, tagged with Flavor170.
 */
package com.yy.mobile.ui.utils.dialog

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor170

@SpdtActual(Flavor170::class)
class ServiceAppId113Impl : SpdtCustomServiceAppId {

    override val customServiceAppId: Int = 113
}
