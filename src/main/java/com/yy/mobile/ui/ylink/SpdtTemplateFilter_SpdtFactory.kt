/*
 * Supplies the template filter by asking two factories in turn.
 */
package com.yy.mobile.ui.ylink

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtTemplateFilterFactory
import com.teldafen.mobile.spdt.factory.TemplateFilterFactory

@SpdtKeep
class SpdtTemplateFilter_SpdtFactory : SpdtFactory<SpdtTemplateFilter> {

    /**
     * Returns the first non-null result in list order.
     */
    override fun create(): SpdtTemplateFilter? {
        // List order sets priority: TemplateFilterFactory is asked before
        // SpdtTemplateFilterFactory. Both are constructed even when the first one answers.
        val factories: List<SpdtFactory<out SpdtTemplateFilter?>> = listOf(
                TemplateFilterFactory(),
                SpdtTemplateFilterFactory()
        )
        factories.forEach {
            // This return inside the inline lambda leaves create itself, so create is never called
            // on the later factories.
            it.create()?.let { result -> return result }
        }
        // Reached only when every factory returned null.
        return null
    }
}
