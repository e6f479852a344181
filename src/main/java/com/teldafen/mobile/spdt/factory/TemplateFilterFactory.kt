/*
 * Chooses the SpdtTemplateFilter. Flavor170Mp gets RejectAllTemplateFilter, and all other flavors
 * get ChannelTemplateFilter, so create() never returns null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.ylink.ChannelTemplateFilter
import com.yy.mobile.ui.ylink.RejectAllTemplateFilter
import com.yy.mobile.ui.ylink.SpdtTemplateFilter

@SpdtIndex(
        clsName = "com.yy.mobile.ui.ylink.SpdtTemplateFilter"
)
class TemplateFilterFactory : SpdtFactory<SpdtTemplateFilter> {

    override fun create(): SpdtTemplateFilter? {
        // The flavor's runtime class is compared for equality, so Flavor193Vv, for example, falls
        // to else and receives ChannelTemplateFilter.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            Flavor170Mp::class -> return RejectAllTemplateFilter()
            else -> return ChannelTemplateFilter()
        }
    }
}
