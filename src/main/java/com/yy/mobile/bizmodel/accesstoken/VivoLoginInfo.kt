package com.yy.mobile.bizmodel.accesstoken

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193Alt

@SpdtActual(Flavor193Alt::class)
class VivoLoginInfo : UnionLoginInfo() {
    /**
     * Never set here, so auto-login always reports false.
     */
    private var autoLoginEnabled = false

    override fun getAppId(): String = "YOUR_APP_ID"

    override fun getEnableAutoLogin(): Boolean = autoLoginEnabled

    override fun getSource(): String = "yy"

    override fun getSubSource(): String = "vivo"
}
