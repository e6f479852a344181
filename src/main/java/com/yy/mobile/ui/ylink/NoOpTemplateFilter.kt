package com.yy.mobile.ui.ylink

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Yym170Flavor

@SpdtActual(flavor = Yym170Flavor::class)
class NoOpTemplateFilter : SpdtTemplateFilter {
    /**
     * Under Yym170Flavor no template id is ever filtered out.
     */
    override fun isFiltered(templateId: String): Boolean {
        return false
    }

}
