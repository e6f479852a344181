/*
 * Template filter for the Flavor170Mp flavor that returns false for every template id, whatever
 * its value.
 */
package com.yy.mobile.ui.ylink

import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(values = [Flavor170Mp::class])
class RejectAllTemplateFilter : SpdtTemplateFilter {
    override fun templateFilter(templateId: String): Boolean {
        return false
    }
}
