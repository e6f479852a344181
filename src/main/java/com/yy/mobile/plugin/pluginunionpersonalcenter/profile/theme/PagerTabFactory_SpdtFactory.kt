package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.PagerTabFactoryProvider

@SpdtKeep
class PagerTabFactory_SpdtFactory : SpdtFactory<PagerTabFactory> {
    // Returns the first implementation that one of the candidate factories provides
    override fun create(): PagerTabFactory? {
        // Only one candidate factory here; if it returns null, callers get no PagerTabFactory.
        return listOf(
            PagerTabFactoryProvider(),
        )
            .firstNotNullOfOrNull { it.create() }
    }
}
