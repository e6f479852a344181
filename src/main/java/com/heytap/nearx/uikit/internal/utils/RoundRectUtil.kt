package com.heytap.nearx.uikit.internal.utils

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF

/**
 * Paths of rounded rectangles that the kit's views draw and clip with.
 */
object RoundRectUtil {

    fun getPath(rect: RectF, radius: Float): Path {
        val path = Path()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        return path
    }

    fun getPath(rect: Rect, radius: Float): Path = getPath(RectF(rect), radius)
}
