package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Yym139Flavor
import com.teldafen.mobile.spdt.annotation.Yym141Flavor
import com.teldafen.mobile.spdt.annotation.Yym170Flavor
import com.teldafen.mobile.spdt.annotation.Yym193AltFlavor
import com.teldafen.mobile.spdt.annotation.Yym193Flavor
import com.teldafen.mobile.spdt.annotation.Yym236Flavor
import com.teldafen.mobile.spdt.annotation.Yym245Flavor
import com.yy.mobile.ui.utils.dialog.ServiceAppId110Impl
import com.yy.mobile.ui.utils.dialog.ServiceAppId113Impl
import com.yy.mobile.ui.utils.dialog.ServiceAppId115Impl
import com.yy.mobile.ui.utils.dialog.ServiceAppId116Impl
import com.yy.mobile.ui.utils.dialog.ServiceAppId118Impl
import com.yy.mobile.ui.utils.dialog.SpdtCustomServiceAppId

/**
 * The index key equals the fully qualified name of SpdtCustomServiceAppId.
 */
@SpdtIndex("com.yy.mobile.ui.utils.dialog.SpdtCustomServiceAppId")
class SpdtCustomServiceAppIdFactory : SpdtFactory<SpdtCustomServiceAppId?> {
    override fun create(): SpdtCustomServiceAppId? {
        // This is an exact class match on the current flavor. A new implementation is built on
        // every call, and flavors not listed here get null.
        return when (SpdtManager.getFlavor()::class) {
            Yym236Flavor::class -> ServiceAppId118Impl()
            Yym139Flavor::class -> ServiceAppId110Impl()
            Yym141Flavor::class -> ServiceAppId110Impl()
            Yym170Flavor::class -> ServiceAppId113Impl()
            Yym193AltFlavor::class -> ServiceAppId115Impl()
            // Yym193Flavor and Yym245Flavor share the 116 implementation, while Yym193AltFlavor
            // uses 115.
            Yym193Flavor::class -> ServiceAppId116Impl()
            Yym245Flavor::class -> ServiceAppId116Impl()
            else -> null
        }
    }
}
