/*
 * Supplies fixed custom service app id 115 via SpdtCustomServiceAppId, tagged with Flavor193Alt.
 */
package com.yy.mobile.ui.utils.dialog

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193Alt

@SpdtActual(Flavor193Alt::class)
class ServiceAppId115Impl : SpdtCustomServiceAppId {

    override val customServiceAppId: Int = 115
}
