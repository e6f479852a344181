/*
 * Builds the Flavor236 pull-to-refresh header: a BallPulseHeader drawn in one fixed theme color,
 * as wide as its parent and 46dp tall.
 */
package com.yy.mobile.ui.sharpgirls

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.widget.RelativeLayout
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.yy.mobile.smartrefresh.layout.api.RefreshInternal
import com.yy.mobile.smartrefresh.layout.header.BallPulseHeader

@SpdtActual(Flavor236::class)
class BallPulseRefreshHeader : SpdtRefreshHeader {

    private val themeColor = Color.parseColor("#ea3447")

    override fun createHeader(context: Context): RefreshInternal {
        val header = BallPulseHeader(context)
        header.setNormalColor(themeColor)
        header.setAnimatingColor(themeColor)

        // The system display density is used, not the density from the given context. 46dp becomes
        // 46 × density, truncated, so at density 2.75 the height is 126 px.
        val displayMetrics = Resources.getSystem().displayMetrics
        // 高度 46dp
        header.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            (46 * displayMetrics.density).toInt()
        )

        return header
    }
}
