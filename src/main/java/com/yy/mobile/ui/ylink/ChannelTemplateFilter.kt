/*
 * Accepts a template id only when TemplateSelector's business ids do not contain it.
 */
package com.yy.mobile.ui.ylink

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class ChannelTemplateFilter : SpdtTemplateFilter {
    override fun templateFilter(templateId: String): Boolean {
        return !TemplateSelector.getInstance().businessIds.contains(templateId)
    }
}
