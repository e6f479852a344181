/*
 * Fixed union account values for Flavor236Op: no auto login and source yy. Its subSource is oppo,
 * where the default settings use yy. isTestEnv stays false.
 */
package com.yy.mobile.bizmodel.accesstoken

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236Op

/**
 * The union account settings of the oppo flavour.
 */
@SpdtActual(values = [Flavor236Op::class])
class OppoLoginInfo : UnionLoginInfo() {
    override val enableAutoLogin: Boolean = false
    override val thirdPartyAppkey: String = "YOUR_THIRD_PARTY_APP_KEY"
    override val source: String = "yy"
    override val subSource: String = "oppo"
}
