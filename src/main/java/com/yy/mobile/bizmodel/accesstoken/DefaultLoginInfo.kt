package com.yy.mobile.bizmodel.accesstoken

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.Flavor245Op

/**
 * The union account settings of the flavours without a host account of their own.
 */
@SpdtActual(values = [Flavor193Vv::class, Flavor245Op::class])
class DefaultLoginInfo : UnionLoginInfo() {
    override val enableAutoLogin: Boolean = false
    override val thirdPartyAppkey: String = "YOUR_THIRD_PARTY_APP_KEY"
    override val source: String = "yy"
    override val subSource: String = "yy"
}
