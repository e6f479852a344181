/*
 * Selects the SpdtCustomServiceAppId implementation for the current flavor, indexed by the
 * interface's full name. create() matches the exact class of SpdtManager.getFlavor(), so
 * subclasses of listed flavors are not matched, and it returns a new object on each call.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Flavor139
import com.teldafen.mobile.spdt.annotation.Flavor141
import com.teldafen.mobile.spdt.annotation.Flavor170
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.teldafen.mobile.spdt.annotation.Flavor193
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.teldafen.mobile.spdt.annotation.Flavor245
import com.yy.mobile.ui.utils.dialog.ServiceAppId110Impl
import com.yy.mobile.ui.utils.dialog.ServiceAppId113Impl
import com.yy.mobile.ui.utils.dialog.ServiceAppId115Impl
import com.yy.mobile.ui.utils.dialog.ServiceAppId116Impl
import com.yy.mobile.ui.utils.dialog.ServiceAppId118Impl
import com.yy.mobile.ui.utils.dialog.SpdtCustomServiceAppId

@SpdtIndex("com.yy.mobile.ui.utils.dialog.SpdtCustomServiceAppId")
class SpdtCustomServiceAppIdFactory : SpdtFactory<SpdtCustomServiceAppId?> {
    override fun create(): SpdtCustomServiceAppId? {
        // Seven flavors map onto five implementations: Flavor139 and Flavor141 share 110,
        // Flavor170 uses 113 and Flavor236 alone uses 118. An unlisted flavor gets null, so
        // callers must cope with having no service app id.
        return when (SpdtManager.getFlavor()::class) {
            Flavor236::class -> ServiceAppId118Impl()
            Flavor139::class -> ServiceAppId110Impl()
            Flavor141::class -> ServiceAppId110Impl()
            Flavor170::class -> ServiceAppId113Impl()
            Flavor193Alt::class -> ServiceAppId115Impl()
            // Flavor193 and Flavor245 share the 116 implementation, while Flavor193Alt
            // uses 115.
            Flavor193::class -> ServiceAppId116Impl()
            Flavor245::class -> ServiceAppId116Impl()
            else -> null
        }
    }
}
