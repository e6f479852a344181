/*
 * Maps five flavors each to its own YBugChannelInfo class, and returns null for every other
 * flavor. Flavor236Op gets OPYbugChannelInfo, Flavor245Op gets AnchorOpYbugChannelInfo,
 * Flavor170Mp gets MPYbugChannelInfo, Flavor193VvAlt gets OVYbugChannelInfo, and Flavor193Vv gets
 * AnchorOVYbugChannelInfo.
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
import com.yy.mobile.baseapi.common.AnchorOVYbugChannelInfo
import com.yy.mobile.baseapi.common.AnchorOpYbugChannelInfo
import com.yy.mobile.baseapi.common.MPYbugChannelInfo
import com.yy.mobile.baseapi.common.OPYbugChannelInfo
import com.yy.mobile.baseapi.common.OVYbugChannelInfo
import com.yy.mobile.baseapi.common.YBugChannelInfo

@SpdtIndex(
        clsName = "com.yy.mobile.baseapi.common.YBugChannelInfo"
)
class YBugChannelInfoFactory : SpdtFactory<YBugChannelInfo> {

    override fun create(): YBugChannelInfo? {
        // There is no else branch, so the when serves only as a statement, and a flavor matching
        // none of the five exact classes drops through.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            Flavor236Op::class -> return OPYbugChannelInfo()
            Flavor245Op::class -> return AnchorOpYbugChannelInfo()
            Flavor170Mp::class -> return MPYbugChannelInfo()
            Flavor193VvAlt::class -> return OVYbugChannelInfo()
            Flavor193Vv::class -> return AnchorOVYbugChannelInfo()
        }
        // A flavor class not listed above, or a subclass of a listed one such as Flavor236Op, ends
        // here, and the caller gets null.
        return null
    }
}
