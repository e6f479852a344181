/*
 * Fixed union account values for Flavor170Mp: no auto login and source yy. Its subSource is
 * meipai, where the default settings use yy. isTestEnv stays false.
 */
package com.yy.mobile.bizmodel.accesstoken

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor170Mp

/**
 * The union account settings of the meipai flavour.
 */
@SpdtActual(values = [Flavor170Mp::class])
class MpLoginInfo : UnionLoginInfo() {
    override val enableAutoLogin: Boolean = false
    override val thirdPartyAppkey: String = "YOUR_THIRD_PARTY_APP_KEY"
    override val source: String = "yy"
    override val subSource: String = "meipai"
}
