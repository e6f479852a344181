/*
 * Builds the first-gift view for the encourage-gift feature with RelativeLayout params, and
 * supplies a fixed bottom margin value.
 */
package com.teldafen.mobile.heytap.spdt

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.teldafen.mobile.heytap.component.encourage.OPEncourageFirstGiftView
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGiftView

@SpdtActual(values = [Flavor236Op::class])
class EncourageGiftViewProvider : SpdtEncourageGiftView {
    override fun getFirstGiftView(context: Context): View {
        return OPEncourageFirstGiftView(context).apply {
            // These are RelativeLayout params, so they only take effect when the caller adds the
            // view to a RelativeLayout. They give full width and content height, pinned to the
            // parent's bottom-left corner.
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
        }
    }

    override fun getBottomMargin(): Float {
        return 17f
    }
}
