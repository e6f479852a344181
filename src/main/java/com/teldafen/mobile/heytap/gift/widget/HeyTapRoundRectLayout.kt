/*
 * Clips its children, but not its own background, to a rounded rectangle the size of the view with
 * 8 dp corners.
 */
package com.teldafen.mobile.heytap.gift.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame for the gift panel banners whose children are clipped to a rectangle with rounded
 * corners.
 */
class HeyTapRoundRectLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val radius = 8 * resources.displayMetrics.density
    private val clip = Path()
    private val rect = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path is rebuilt only when the size changes, so dispatchDraw reuses it on every
        // frame.
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        clip.reset()
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Restoring to the saved count keeps the clip from reaching anything drawn after the
        // children.
        val save = canvas.save()
        canvas.clipPath(clip)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }
}
