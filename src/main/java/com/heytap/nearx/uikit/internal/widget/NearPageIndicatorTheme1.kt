/*
 * Page-indicator theme with outlined dots: white dots, a trace color taken from the theme, and a
 * stroke or filled drawable for each dot.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Color
import android.widget.ImageView

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.utils.NearDrawableUtil
import com.heytap.nearx.uikit.utils.NearThemeUtil

class NearPageIndicatorTheme1 : NearPageIndicatorDelegate {

    override fun initStrokeStyle(): Boolean {
        return true
    }

    override fun initDotColor(): Int {
        return Color.WHITE
    }

    override fun initTraceDotColor(context: Context): Int {
        // Reads the color from the context theme's nxTintControlNormal attribute.
        return NearThemeUtil.getAttrColor(
            context,
            R.attr.nxTintControlNormal,
            0
        )
    }

    /**
     * dotColor is not used; stroke alone picks the drawable, and a null drawable passed to
     * setImageDrawable clears the dot's image.
     */
    override fun buildDotBackground(
        context: Context,
        dotView: ImageView,
        dotColor: Int,
        stroke: Boolean
    ) {
        val drawable =
            if (stroke) NearDrawableUtil.getCompatDrawable(
                context,
                R.drawable.nx_page_indicator_dot_stroke
            )
            else NearDrawableUtil.getCompatDrawable(
                context,
                R.drawable.nx_page_indicator_dot
            )
        dotView.setImageDrawable(drawable)
    }
}
