/*
 * Page-indicator theme with plain filled dots, colored by tinting one drawable instead of picking
 * between drawables.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.widget.ImageView

import androidx.core.graphics.drawable.DrawableCompat

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.utils.NearDrawableUtil

class NearPageIndicatorTheme2 : NearPageIndicatorDelegate {

    override fun initStrokeStyle(): Boolean {
        return false
    }

    override fun initDotColor(): Int {
        return Color.LTGRAY
    }

    override fun initTraceDotColor(context: Context): Int {
        // Black at alpha 200 of 255, about 78 percent opaque.
        return Color.argb(200, 0, 0, 0)
    }

    /**
     * stroke is ignored; the filled dot is always used and tinted with dotColor.
     */
    override fun buildDotBackground(
        context: Context,
        dotView: ImageView,
        dotColor: Int,
        stroke: Boolean
    ) {
        val drawable = NearDrawableUtil.getCompatDrawable(
            context,
            R.drawable.nx_page_indicator_dot
        )
        // Drawable.setTint exists from API 21; older versions go through DrawableCompat. If the
        // drawable is null, the view keeps its previous image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable?.let {
                it.setTint(dotColor)

                dotView.setImageDrawable(it)
            }
        } else {
            drawable?.let {
                DrawableCompat.setTint(it, dotColor)

                dotView.setImageDrawable(it)
            }
        }
    }
}
