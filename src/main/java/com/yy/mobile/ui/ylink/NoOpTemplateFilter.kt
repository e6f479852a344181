package com.yy.mobile.ui.ylink

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor170

@SpdtActual(flavor = Flavor170::class)
class NoOpTemplateFilter : SpdtTemplateFilter {
    /**
     * Under Flavor170 no template id is ever filtered out.
     */
    override fun templateFilter(templateId: String): Boolean {
        return false
    }

}
