package com.heytap.nearx.uikit.internal.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * Draws a bar's bottom divider: a band in the background colour across the whole width, and the
 * divider line over it between the side margins.
 */
class DividerHelper {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dividerBackgroundColor = DIVIDER_BACKGROUND_COLOR
    private var dividerColor = DIVIDER_COLOR

    fun setDividerBackgroundColor(color: Int) {
        dividerBackgroundColor = color
    }

    fun setDividerColor(color: Int) {
        dividerColor = color
    }

    /**
     * Draws the divider at the bottom of a view of the given size; nothing for a height of 0.
     */
    fun draw(canvas: Canvas, width: Int, bottom: Int, height: Int, margin: Int) {
        if (height <= 0) {
            return
        }
        val top = (bottom - height).toFloat()
        paint.color = dividerBackgroundColor
        canvas.drawRect(0f, top, width.toFloat(), bottom.toFloat(), paint)
        paint.color = dividerColor
        canvas.drawRect(margin.toFloat(), top, (width - margin).toFloat(), bottom.toFloat(), paint)
    }

    companion object {
        val DIVIDER_BACKGROUND_COLOR = Color.TRANSPARENT
        val DIVIDER_COLOR = Color.argb(0x1f, 0, 0, 0)
    }
}
