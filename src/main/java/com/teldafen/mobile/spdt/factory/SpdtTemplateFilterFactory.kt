package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Flavor170
import com.yy.mobile.ui.ylink.ChannelTemplateFilter
import com.yy.mobile.ui.ylink.NoOpTemplateFilter
import com.yy.mobile.ui.ylink.SpdtTemplateFilter

@SpdtIndex("com.yy.mobile.ui.ylink.SpdtTemplateFilter")
class SpdtTemplateFilterFactory : SpdtFactory<SpdtTemplateFilter?> {
    override fun create(): SpdtTemplateFilter? {
        // Matched by exact class, Flavor170 gets the no-op filter. Every other flavor gets
        // ChannelTemplateFilter, so null is never returned.
        return when (SpdtManager.getFlavor()::class) {
            Flavor170::class -> NoOpTemplateFilter()
            else -> ChannelTemplateFilter()
        }
    }
}
