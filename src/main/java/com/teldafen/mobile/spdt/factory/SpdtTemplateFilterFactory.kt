package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Yym170Flavor
import com.yy.mobile.ui.ylink.ChannelTemplateFilter
import com.yy.mobile.ui.ylink.NoOpTemplateFilter
import com.yy.mobile.ui.ylink.SpdtTemplateFilter

@SpdtIndex("com.yy.mobile.ui.ylink.SpdtTemplateFilter")
class SpdtTemplateFilterFactory : SpdtFactory<SpdtTemplateFilter?> {
    override fun create(): SpdtTemplateFilter? {
        // Matched by exact class, Yym170Flavor gets the no-op filter. Every other flavor gets
        // ChannelTemplateFilter, so null is never returned.
        return when (SpdtManager.getFlavor()::class) {
            Yym170Flavor::class -> NoOpTemplateFilter()
            else -> ChannelTemplateFilter()
        }
    }
}
