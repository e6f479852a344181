/*
 * Selects the UnionLoginInfo for the current flavor. Three flavors get their own class, two share
 * DefaultLoginInfo, and any unlisted flavor gets null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.bizmodel.accesstoken.DefaultLoginInfo
import com.yy.mobile.bizmodel.accesstoken.MpLoginInfo
import com.yy.mobile.bizmodel.accesstoken.OppoLoginInfo
import com.yy.mobile.bizmodel.accesstoken.UnionLoginInfo
import com.yy.mobile.bizmodel.accesstoken.VivoLoginInfo

@SpdtIndex(
    clsName = "com.yy.mobile.bizmodel.accesstoken.UnionLoginInfo"
)
class UnionLoginInfoCreator : SpdtFactory<UnionLoginInfo> {
    override fun create():UnionLoginInfo? {
        // DefaultLoginInfo here is only a branch for Flavor193Vv and Flavor245Op, not a fallback,
        // because the else branch returns null. A flavor with no line here leaves callers without
        // login info. Flavor193VvAlt and Flavor193Vv differ, getting VivoLoginInfo and
        // DefaultLoginInfo.
        return when (ServiceLocator.currentFlavor()::class) {
            Flavor170Mp::class -> MpLoginInfo()
            Flavor193VvAlt::class -> VivoLoginInfo()
            Flavor236Op::class -> OppoLoginInfo()
            Flavor193Vv::class -> DefaultLoginInfo()
            Flavor245Op::class -> DefaultLoginInfo()
            else -> null
        }
    }
}
