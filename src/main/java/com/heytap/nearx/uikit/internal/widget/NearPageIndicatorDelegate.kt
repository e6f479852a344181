/*
 * Lists what a page-indicator theme supplies: a stroke flag, dot and trace-dot colors, and each
 * dot's image.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.widget.ImageView

interface NearPageIndicatorDelegate {

    fun initStrokeStyle(): Boolean

    fun initDotColor(): Int

    fun initTraceDotColor(context: Context): Int

    fun buildDotBackground(context: Context, view: ImageView, dotColor: Int, stroke: Boolean)

}
