/*
 * Clips its children to a rectangle with 8 dp rounded corners. The clip path is rebuilt in
 * onSizeChanged whenever the size changes. dispatchDraw applies it only around the children's
 * drawing.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yy.mobile.util.DensityUtil2

class RoundFrameLayout : FrameLayout {

    private val mRect = RectF()
    private val mPath = Path()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) {

            val radii = DensityUtil2.dip2px(context, 8f).toFloat() // 单位像素
            // The eight values are the x and y radius for each of the four corners, all equal
            // here.
            val roundedRadii = floatArrayOf(radii, radii, radii, radii, radii, radii, radii, radii)

            mPath.reset()
            mRect.set(0f, 0f, w.toFloat(), h.toFloat()) // 计算矩形边界
            mPath.addRoundRect(mRect, roundedRadii, Path.Direction.CW)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Saving before clipping and restoring afterwards keeps the clip from reaching anything
        // drawn after the children.
        canvas.save()
        canvas.clipPath(mPath)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

}
