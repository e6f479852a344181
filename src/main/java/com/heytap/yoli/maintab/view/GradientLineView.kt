package com.heytap.yoli.maintab.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * The swipe guide's trail: a vertical line from the top of the view down to lineHeight px, fading
 * from clear at the top to white at the hand. The guide animation sets the height as the hand moves.
 */
class GradientLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lineHeight = 0

    fun setLineHeight(height: Int) {
        lineHeight = height.coerceAtLeast(0)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (lineHeight <= 0) {
            return
        }
        val bottom = minOf(lineHeight, height).toFloat()
        paint.shader = LinearGradient(0f, 0f, 0f, bottom, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), bottom, paint)
    }
}
