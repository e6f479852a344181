package com.yy.mobile.ui.ylink

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * The flavor's filter of channel template ids, resolved through ServiceLocator.of: true when the
 * template is filtered out.
 */
@SpdtExpect
interface SpdtTemplateFilter {
    fun templateFilter(templateId: String): Boolean
}
