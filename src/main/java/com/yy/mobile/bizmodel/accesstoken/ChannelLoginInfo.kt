/*
 * Overrides the UnionLoginInfo settings with fixed values for this channel: automatic login
 * disabled, plus a constant app key, source and sub-source.
 */
package com.yy.mobile.bizmodel.accesstoken

import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.SpdtActual

/**
 * 渠道登录配置信息
 */
@SpdtActual(Flavor193VvAlt::class)
class ChannelLoginInfo : UnionLoginInfo() {
    override val enableAutoLogin: Boolean = false
    override val thirdPartyAppkey: String = "YOUR_THIRD_PARTY_APP_KEY"
    override val source: String = "yy"
    override val subSource: String = "vivo"
}
