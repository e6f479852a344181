/*
 * Supplies fixed UnionLoginInfo values for this flavor: the app key, source "yy" and sub-source
 * "vivo", with auto-login off because autoLoginEnabled starts false and is never set here.
 */
package com.yy.mobile.bizmodel.accesstoken

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193Alt

@SpdtActual(Flavor193Alt::class)
class VivoLoginInfo : UnionLoginInfo() {
    private var autoLoginEnabled = false

    override val thirdPartyAppkey: String get() = "YOUR_APP_ID"

    override val enableAutoLogin: Boolean get() = autoLoginEnabled

    override val source: String get() = "yy"

    override val subSource: String get() = "vivo"
}
