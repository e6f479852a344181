/*
 * Gives a NearButton a material look on Lollipop and later. The fill is either the button's own
 * backgroundDrawable or a rounded rectangle in drawableColor. It is wrapped in a white
 * NearRippleDrawable, tinted with disabledColor while disabled, and paired with a state list
 * animator. Every color or enabled change runs decorateBackground again, so the background is
 * always rebuilt from the button's current state. In outline mode the fill paint becomes a stroke
 * that handleDraw draws as a rounded path. In every path the label is upper-cased and the button's
 * own color animation is switched off.
 */
package com.heytap.nearx.uikit.internal.widget

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.utils.RoundRectUtil
import com.heytap.nearx.uikit.internal.widget.ripple.NearRippleDrawable
import com.heytap.nearx.uikit.utils.NearDrawableUtil
import com.heytap.nearx.uikit.widget.NearButton

class NearButtonTheme2 : NearButtonDelegate() {
    override fun decorateBackground(button: NearButton, context: Context) {
        // Below Lollipop the background and animator are left as they are; only the upper-casing
        // and color mode at the end still apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var bg: Drawable?

            if (button.drawableColor == 0) {
                bg = button.backgroundDrawable
            } else {
                // RoundRectShape takes an x and a y radius for each of the four corners, so eight
                // equal values round all corners alike.
                val radius =
                    floatArrayOf(
                        button.radius,
                        button.radius,
                        button.radius,
                        button.radius,
                        button.radius,
                        button.radius,
                        button.radius,
                        button.radius
                    )
                // Null inner radii leave no cut-out, so this is a solid rounded rectangle that
                // takes its size from the bounds it is given.
                bg = ShapeDrawable(RoundRectShape(radius, RectF(), null))
                (bg as ShapeDrawable).paint!!.color = button.drawableColor
                (bg as ShapeDrawable).paint.style = Paint.Style.FILL
            }

            // A null fill, meaning drawableColor is 0 and there is no backgroundDrawable, falls
            // back to the library's ripple resource instead of being wrapped.
            val drawable: Drawable = when {
                bg != null -> NearRippleDrawable(
                    ColorStateList.valueOf(Color.WHITE),
                    bg,
                    null
                )
                else -> {
                    button.resources.getDrawable(R.drawable.nx_bg_ripple)
                }
            }

            // Tint is applied only while disabled. Because every enable change rebuilds the
            // drawable, an enabled button gets an untinted one.
            if (!button.isEnabled) {
                NearDrawableUtil.tintDrawable(
                    drawable,
                    button.disabledColor
                )
            }

            button.background = drawable
            // This replaces any state list animator the button already had.
            button.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                context,
                R.drawable.nx_button_state_list_anim_material
            )
        }
        // This runs on every rebuild, so the label stays upper-case after color or enable changes.
        // A null text is skipped.
        button.text?.toString()?.run {
            button.text = toUpperCase()
        }
        button.startAnimColorMode(false)
    }

    override fun decorateBackground(
        button: NearButton,
        context: Context,
        fillPaint: Paint,
        isShowOutline: Boolean
    ) {
        // Outline mode turns the shared fillPaint into a stroke in the outline color. The
        // background goes back to the plain backgroundDrawable, with no ripple or tint.
        if (isShowOutline) {
            fillPaint.style = Paint.Style.STROKE
            fillPaint.color = context.resources.getColor(R.color.nx_outline_button_line_color)
            button.background = button.backgroundDrawable
            button.startAnimColorMode(false)
        } else {
            decorateBackground(button, context)
        }
    }

    override fun setButtonDrawableColor(
        button: NearButton,
        context: Context,
        drawableColor: Int
    ) {
        button.setDrawableColor(drawableColor)
        // The color is stored first because decorateBackground reads button.drawableColor to build
        // the fill.
        decorateBackground(button, context)
    }

    override fun setButtonDisableColor(
        button: NearButton,
        context: Context,
        disabledColor: Int
    ) {
        button.setDisabledColor(disabledColor)
        // The color is stored before the rebuild so the disabled tint in decorateBackground uses
        // the new value.
        decorateBackground(button, context)
    }

    override fun setEnable(button: NearButton, context: Context) {
        decorateBackground(button, context)
    }

    override fun handleDraw(
        canvas: Canvas,
        paint: Paint,
        rectLeft: Int,
        rectTop: Int,
        rectRight: Int,
        rectBottom: Int,
        isShowOutline: Boolean,
        radius: Float
    ) {
        // Only outline mode draws here: the rect becomes a rounded path of the given radius, drawn
        // with the passed paint.
        if (isShowOutline) {
            val rectF = Rect(rectLeft, rectTop, rectRight, rectBottom)
            canvas.drawPath(RoundRectUtil.getPath(rectF, radius), paint)
        }
    }
}
