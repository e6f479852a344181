/*
 * Returns the UnionLoginUtil for the current flavor. Flavor193Vv and Flavor245Op share
 * AnchorLoginUtil, and any unlisted flavor gets null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.bizmodel.login.union.AnchorLoginUtil
import com.yy.mobile.bizmodel.login.union.MeiPaiLoginUtil
import com.yy.mobile.bizmodel.login.union.OPLoginUtil
import com.yy.mobile.bizmodel.login.union.UnionLoginUtil

@SpdtIndex(
    clsName = "com.yy.mobile.bizmodel.login.union.UnionLoginUtil"
)
class UnionLoginUtilCreator : SpdtFactory<UnionLoginUtil> {
    override fun create():UnionLoginUtil? {
        // Flavor193VvAlt is not listed, so it gets null here even though UnionLoginInfoCreator
        // gives it VivoLoginInfo. Flavor170Mp gets MeiPaiLoginUtil and Flavor236Op gets
        // OPLoginUtil.
        return when (ServiceLocator.currentFlavor()::class) {
            Flavor193Vv::class -> AnchorLoginUtil()
            Flavor245Op::class -> AnchorLoginUtil()
            Flavor170Mp::class -> MeiPaiLoginUtil()
            Flavor236Op::class -> OPLoginUtil()
            else -> null
        }
    }
}
