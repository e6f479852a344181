/*
 * Draws a button as a rounded outline: the inherited fillPaint, set to stroke, traces a round-rect
 * path in onDraw before the button content is drawn. The constructor builds the background first.
 * On API 21 and above, a view that already has a background gets a ripple built around a
 * round-rect shape; every other case gets the ripple drawable resource. It then reads whether the
 * outline is shown and picks the stroke colour by theme. While enabled, drawableStateChanged
 * resets the text colour on each state change.
 */
package com.heytap.nearx.uikit.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape
import android.os.Build
import android.util.AttributeSet

import com.heytap.nearx.uikit.NearManager
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.utils.RoundRectUtil
import com.heytap.nearx.uikit.internal.widget.InnerButton
import com.heytap.nearx.uikit.internal.widget.ripple.NearRippleDrawable
import com.heytap.nearx.uikit.utils.NearThemeUtil

open class NearOutlineButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.buttonStyle) : InnerButton(context, attrs, defStyleAttr) {
    val backgroundDrawable: Drawable

    private var isShowOutline = true
    /**
     * Widens the drawn rect by this many pixels on every side; nothing here changes it from 0, so
     * rects match the view bounds.
     */
    private var maxExpandOffset: Int = 0

    init {
        // The Elvis fallback covers a null result from the shaped branch, so the background is
        // never null.
        backgroundDrawable = if (background != null) {
            (if (Build.VERSION.SDK_INT >= 21) {
                val shapeDrawable = ShapeDrawable(object : Shape() {
                    override fun draw(canvas: Canvas?, paint: Paint?) {
                        canvas.run {
                            // width and height are the view's, read at draw time, so the shape
                            // follows size changes; for a 100x40 view with offset 0 the rect is
                            // (0, 0, 100, 40).
                            val rect = Rect(0 - maxExpandOffset, 0 - maxExpandOffset, (width + maxExpandOffset).toInt(), (height + maxExpandOffset).toInt())
                            val pathOfRoundRect = RoundRectUtil.getPath(rect, radius)
                            this?.drawPath(pathOfRoundRect, paint ?: Paint())
                        }
                    }
                })
                NearRippleDrawable(ColorStateList.valueOf(context.resources.getColor(R.color.nx_outline_button_background_color)), null, shapeDrawable)
            } else {
                resources.getDrawable(R.drawable.nx_bg_ripple)
            }) ?: resources.getDrawable(R.drawable.nx_bg_ripple)
        } else {
            resources.getDrawable(R.drawable.nx_bg_ripple)
        }
        val array = context.obtainStyledAttributes(attrs, R.styleable.NearButton, defStyleAttr, 0)
        isShowOutline = array.getBoolean(R.styleable.NearButton_nxOutlineShow, true)
        array.recycle()
        // STROKE makes the round-rect path an outline rather than a filled shape.
        fillPaint.style = Paint.Style.STROKE
        if (NearManager.isTheme3()) {
            fillPaint.color = context.resources.getColor(R.color.nx_color_btn_text_color_black)
        } else {
            fillPaint.color = context.resources.getColor(R.color.nx_outline_button_line_color)
        }

        background = backgroundDrawable
        startAnimColorMode(false)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Disabled buttons match neither branch and keep their current text colour.
        if (NearManager.isTheme3() && isEnabled) {
            setTextColor(context.resources.getColor(R.color.nx_color_btn_text_color_black))
        } else if (isEnabled) {
            setTextColor(NearThemeUtil.getAttrColor(context, R.attr.nxTintControlNormal, 0))
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Drawing before super.onDraw puts the outline underneath the text.
        if (isShowOutline) {
            val rect = Rect(0 - maxExpandOffset, 0 - maxExpandOffset, width + maxExpandOffset, height + maxExpandOffset)
            RoundRectUtil.getPath(rect, radius).let {
                canvas.drawPath(it, fillPaint)
            }
        }
        super.onDraw(canvas)
    }
}
