/*
 * Clips the image to a rounded rectangle the size of the view and can stroke a faint border along
 * that edge. Both setters only store the value and invalidate; onDraw rebuilds the clip path from
 * the current size and radius on each pass.
 */
package com.heytap.nearx.uikit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.JvmOverloads

/**
 * An image clipped to a rounded rectangle, with an optional thin border; the preferences size the
 * corner from the icon size (small and medium icons share the small radius).
 */
open class NearRoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        const val ICON_SMALL = 0
        const val ICON_MEDIUM = 1
        const val ICON_LARGE = 2
        /**
         * The radii are used as pixels, with no dp conversion.
         */
        const val ICON_SMALL_RADIUS = 14
        const val ICON_LARGE_RADIUS = 36
    }

    private var hasBorder = false
    private var borderRectRadius = ICON_SMALL_RADIUS
    private val clipPath = Path()
    private val rect = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1f
        // Black at alpha 0x1A of 0xFF, about 10% opacity.
        color = Color.argb(0x1A, 0, 0, 0)
    }

    fun setHasBorder(hasBorder: Boolean) {
        this.hasBorder = hasBorder
        invalidate()
    }

    fun setBorderRectRadius(radius: Int) {
        borderRectRadius = radius
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, borderRectRadius.toFloat(), borderRectRadius.toFloat(), Path.Direction.CW)
        val save = canvas.save()
        // The clip applies only to the image that the superclass draws; it is undone before the
        // border is drawn.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
        if (hasBorder) {
            val half = borderPaint.strokeWidth / 2
            // Insetting by half the 1px stroke keeps the line inside the view: a 100×100 view is
            // stroked from 0.5 to 99.5.
            rect.inset(half, half)
            canvas.drawRoundRect(rect, borderRectRadius.toFloat(), borderRectRadius.toFloat(), borderPaint)
        }
    }
}
