/*
 * Implements the rich-top action by opening HeyTapRichTopActivity with the caller's context and
 * the given topCid and subCid, passed through unchanged.
 */
package com.teldafen.mobile.heytap.api.impl

import android.content.Context
import com.teldafen.mobile.heytap.api.OP2YYRichTopAction
import com.teldafen.mobile.heytap.component.revenue.richtop.HeyTapRichTopActivity

class OP2YYRichTopImpl : OP2YYRichTopAction {
    override fun gotoRichTop(context: Context, topCid: Long, subCid: Long) {
        HeyTapRichTopActivity.start(context, topCid, subCid)
    }
}
