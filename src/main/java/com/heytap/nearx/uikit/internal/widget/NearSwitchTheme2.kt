/*
 * Draws and animates a switch made of a stroked rounded bar and one filled thumb that is taller
 * than the bar. The state methods write the thumb translation, bar color and thumb color into the
 * bean. animateWhenStateChanged animates those three properties on the target view, each for 225
 * ms under one interpolator. onDraw lays out the thumb rect and then paints the bar and the thumb.
 * Both the layout and the bar drawing are offset by the difference between thumb width and bar
 * height, so the thumb overhangs the bar evenly.
 */
package com.heytap.nearx.uikit.internal.widget

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.view.View
import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

open class NearSwitchTheme2 : NearSwitchDelegate {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outerCircleRectF = RectF()
    private lateinit var interpolator: Interpolator
    private var toggleAnimator: AnimatorSet? = null

    override fun initPaint() {
        // The bar is drawn as an 8-pixel outline; a stroke is centered on the shape's edge, so
        // half of it falls outside the rect.
        barPaint.style = Paint.Style.STROKE
        barPaint.strokeWidth = 8.0f
    }

    override fun <T : View> initAnimator(target: T) {
        initToggleAnimator(target)
    }

    private fun <T : View> initToggleAnimator(target: T) {
        // Only the interpolator is prepared here; each toggle builds fresh animators.
        interpolator = PathInterpolatorCompat.create(0.4f, 0.0f, 0.3f, 1.0f)
    }

    override fun modifyWhenStateChanged(checked: Boolean, bean: NearSwitchPropertyBean) {
        bean.circleTranslation = if (checked) bean.defaultTranslation else 0
        bean.barColor = if (checked) bean.barCheckedColor else bean.barUnCheckedColor
        // drawOuterCircle paints circleColor, not outerCircleColor, so the thumb's color follows
        // this value.
        bean.circleColor = if (checked) bean.outerCircleColor else bean.outerCircleUncheckedColor
    }

    override fun onMeasureInit(checked: Boolean, isRtl: Boolean, bean: NearSwitchPropertyBean) {
        if (isRtl) {
            bean.circleTranslation = if (!checked) bean.defaultTranslation else 0
        } else {
            bean.circleTranslation = if (checked) bean.defaultTranslation else 0
        }
        bean.barColor = if (checked) bean.barCheckedColor else bean.barUnCheckedColor
        bean.circleColor = if (checked) bean.outerCircleColor else bean.outerCircleUncheckedColor
    }

    override fun <T : View> animateWhenStateChanged(target: T, checked: Boolean, isRtl: Boolean, bean: NearSwitchPropertyBean) {
        val circleTranslationValue = if (!isRtl) {
            if (checked) bean.defaultTranslation else 0
        } else {
            if (!checked) bean.defaultTranslation else 0
        }
        val translationProperty =
            ObjectAnimator.ofInt(target, "circleTranslation", bean.circleTranslation, circleTranslationValue).apply {
                duration = 225L
            }
        // Unlike the translation, the colors start from the opposite state's color rather than the
        // bean's current color, so each toggle fades across the full range between the two colors.
        val barColorProperty = ObjectAnimator.ofInt(target, "barColor",
            if (checked) bean.barUnCheckedColor else bean.barCheckedColor,
            if (checked) bean.barCheckedColor else bean.barUnCheckedColor).apply {
            setEvaluator(ArgbEvaluator())
            duration = 225L
        }
        val circleColorProperty = ObjectAnimator.ofInt(target, "circleColor",
            if (checked) bean.outerCircleUncheckedColor else bean.outerCircleColor,
            if (checked) bean.outerCircleColor else bean.outerCircleUncheckedColor).apply {
            setEvaluator(ArgbEvaluator())
            duration = 225L
        }
        if (toggleAnimator?.isRunning == true) {
            toggleAnimator?.cancel()
        }
        // The previous set is cancelled before it is replaced, so two sets never drive the same
        // properties at once.
        toggleAnimator = AnimatorSet()
        toggleAnimator?.interpolator = interpolator
        toggleAnimator?.play(translationProperty)?.with(barColorProperty)?.with(circleColorProperty)
        toggleAnimator?.start()
    }

    override fun onDraw(canvas: Canvas, checked: Boolean, isEnabled: Boolean, isRtl: Boolean, bean: NearSwitchPropertyBean) {
        setOuterCircleRectF(checked, isRtl, bean)
        drawBar(canvas, checked, isEnabled, bean)
        drawOuterCircle(canvas, checked, isEnabled, bean)
    }

    override fun onJumpDrawablesToCurrentState() {
        if (toggleAnimator != null) {
            if (toggleAnimator!!.isStarted) {
                toggleAnimator?.end()
            }
        }
    }

    private fun setOuterCircleRectF(checked: Boolean, isRtl: Boolean, bean: NearSwitchPropertyBean) {
        val right: Float
        val left: Float
        // For example, outerCircleWidth 24 and barHeight 16 give moveOffset 8.
        val moveOffset = (bean.outerCircleWidth - bean.barHeight).toFloat()
        if (checked) {
            // With barWidth 40, padding 4, moveOffset 8 and circleTranslation equal to
            // defaultTranslation, right = 40 + 4 + 12 = 56. That is 4 past the bar's right edge at
            // 52, matching the 4 by which the unchecked thumb's left (8) sits before the bar's
            // left (12).
            right = bean.barWidth + bean.padding + 1.5f * moveOffset - bean.defaultTranslation + bean.circleTranslation
            left = right - bean.outerCircleWidth * bean.circleScaleX
        } else {
            left = bean.padding + moveOffset / 2 + bean.circleTranslation
            right = left + bean.outerCircleWidth * bean.circleScaleX
        }
        // In the same example, top = 4 + 4 = 8 and bottom = 32, centered on 20 like the bar drawn
        // from 12 to 28.
        val top = bean.padding + moveOffset / 2
        val bottom = top + bean.outerCircleWidth
        outerCircleRectF.set(left, top, right, bottom)
    }

    private fun drawBar(canvas: Canvas, checked: Boolean, isEnabled: Boolean, bean: NearSwitchPropertyBean) {
        canvas.save()
        barPaint.color = bean.barColor
        if (!isEnabled) {
            barPaint.color = if (checked) bean.barCheckedDisabledColor else bean.barUncheckedDisabledColor
        }
        val cornerRadius = bean.barHeight / 2f
        // The bar shifts by the full moveOffset on both axes while the thumb shifts by half, which
        // centers the bar inside the larger thumb.
        val moveOffset = bean.outerCircleWidth - bean.barHeight
        if (Build.VERSION.SDK_INT >= 21) {
            canvas.drawRoundRect(bean.padding.toFloat() + moveOffset,
                bean.padding.toFloat() + moveOffset,
                bean.barWidth + bean.padding.toFloat() + moveOffset,
                bean.barHeight + bean.padding.toFloat() + moveOffset, cornerRadius,
                cornerRadius, barPaint)
        } else {
            val barRect = RectF(bean.padding.toFloat() + moveOffset,
                bean.padding.toFloat() + moveOffset,
                bean.barWidth + bean.padding.toFloat() + moveOffset,
                bean.barHeight + bean.padding.toFloat() + moveOffset)
            canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint)
        }
        canvas.restore()
    }

    private fun drawOuterCircle(canvas: Canvas, checked: Boolean, isEnabled: Boolean, bean: NearSwitchPropertyBean) {
        canvas.save()
        // Scales the thumb about its own center, so a circleScale change grows it evenly in every
        // direction.
        canvas.scale(bean.circleScale, bean.circleScale, outerCircleRectF.centerX(), outerCircleRectF.centerY())
        val cornerRadius = bean.outerCircleWidth / 2f
        outerCirclePaint.color = bean.circleColor
        if (!isEnabled) {
            // When disabled, these colors replace circleColor, including any value taken
            // mid-animation.
            outerCirclePaint.color = if (checked) bean.outerCircleCheckedDisabledColor else bean.outerCircleUncheckedDisabledColor
        }
        canvas.drawRoundRect(outerCircleRectF, cornerRadius, cornerRadius, outerCirclePaint)
        canvas.restore()
    }

    override fun getCircleRect(): RectF {
        // Returns the same instance that each onDraw overwrites.
        return outerCircleRectF
    }
}
