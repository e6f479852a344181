/*
 * Page-indicator theme for outlined white dots with a theme-derived trace color; each dot gets the
 * stroke or the filled drawable.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.utils.NearDrawableUtil
import com.heytap.nearx.uikit.utils.NearThemeUtil

class NearPageIndicatorTheme3 : NearPageIndicatorDelegate {

    override fun initStrokeStyle(): Boolean {
        return true
    }

    override fun initDotColor(): Int {
        return Color.WHITE
    }

    override fun initTraceDotColor(context: Context): Int {
        // Looks the color up through the context theme's nxTintControlNormal attribute.
        return NearThemeUtil.getAttrColor(
            context,
            R.attr.nxTintControlNormal,
            0
        )
    }

    /**
     * Only stroke decides the drawable and dotColor is not applied; a null result clears the dot's
     * image through setImageDrawable.
     */
    override fun buildDotBackground(
        context: Context,
        dotView: ImageView,
        dotColor: Int,
        stroke: Boolean
    ) {
        val drawable: Drawable? =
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
