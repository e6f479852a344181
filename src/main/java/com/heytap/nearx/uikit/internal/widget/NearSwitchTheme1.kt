/*
 * Draws and animates a toggle switch made of a filled rounded bar and a thumb that has an outer
 * rounded shape with an inner shape inset inside it. The state methods write the thumb
 * translation, the inner alpha and the bar color into the shared NearSwitchPropertyBean. onDraw
 * reads the bean, lays out both thumb rects, then paints the bar, the outer shape and the inner
 * shape in that order. animateWhenStateChanged drives the same named properties on the target view
 * through ObjectAnimator and also stretches the thumb's width. initAnimator must run before the
 * first animated toggle, because the scale animators and the interpolator are lateinit.
 */
package com.heytap.nearx.uikit.internal.widget

import android.animation.Animator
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

open class NearSwitchTheme1 : NearSwitchDelegate {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outerCircleRectF = RectF()
    private val innerCircleRectF = RectF()
    /**
     * Created once in initToggleAnimator and reused by every toggle; it widens the thumb to 1.3
     * times over 133 ms.
     */
    private lateinit var scaleXEnlargeAnimator: Animator
    /**
     * Its 133 ms start delay makes it begin as the enlarge step ends, so the stretch finishes at
     * 383 ms, the same moment as the thumb's move.
     */
    private lateinit var scaleXShrinkAnimator: Animator
    private lateinit var interpolator: Interpolator
    /**
     * Stays null until the first animated toggle, and is replaced by a new set on each toggle.
     */
    private var toggleAnimator: AnimatorSet? = null

    override fun initPaint() {
        //no-op
    }

    override fun <T : View> initAnimator(target: T) {
        initToggleAnimator(target)
    }

    private fun <T : View> initToggleAnimator(target: T) {
        // Set on the AnimatorSet below, so this one curve is applied to every child animator.
        interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.1f, 1.0f)
        scaleXEnlargeAnimator = ObjectAnimator.ofFloat(target, "circleScaleX", 1.0f, 1.3f).apply {
            duration = 133L
        }
        scaleXShrinkAnimator = ObjectAnimator.ofFloat(target, "circleScaleX", 1.3f, 1.0f).apply {
            startDelay = 133L
            duration = 250L
        }
    }

    override fun modifyWhenStateChanged(checked: Boolean, bean: NearSwitchPropertyBean) {
        // Writes the end values at once, with no animation; unlike onMeasureInit, it does not look
        // at isRtl.
        bean.circleTranslation = if (checked) bean.defaultTranslation else 0
        bean.innerCircleAlpha = if (checked) 0.0f else 1.0f
        bean.barColor = if (checked) bean.barCheckedColor else bean.barUnCheckedColor
    }

    override fun onMeasureInit(checked: Boolean, isRtl: Boolean, bean: NearSwitchPropertyBean) {
        if (isRtl) {
            // In RTL the unchecked thumb sits at defaultTranslation and the checked one at 0, the
            // mirror of LTR.
            bean.circleTranslation = if (!checked) bean.defaultTranslation else 0
        } else {
            bean.circleTranslation = if (checked) bean.defaultTranslation else 0
        }
        // At alpha 0 (checked) the thumb shows as a solid outer shape; at 1 (unchecked) the inner
        // fill covers it and leaves a ring outerCircleStrokeWidth wide.
        bean.innerCircleAlpha = if (checked) 0.0f else 1.0f
        bean.barColor = if (checked) bean.barCheckedColor else bean.barUnCheckedColor
    }

    override fun <T : View> animateWhenStateChanged(target: T, checked: Boolean, isRtl: Boolean, bean: NearSwitchPropertyBean) {
        val circleTranslationValue = if (!isRtl) {
            if (checked) bean.defaultTranslation else 0
        } else {
            if (!checked) bean.defaultTranslation else 0
        }
        // Starts from the bean's current values rather than from an endpoint, so the motion begins
        // where the thumb is drawn now.
        val translationProperty = ObjectAnimator.ofInt(target, "circleTranslation", bean.circleTranslation, circleTranslationValue).apply {
            duration = 383L
        }
        val innerCircleAlphaProperty = ObjectAnimator.ofFloat(target, "innerCircleAlpha", bean.innerCircleAlpha, if (checked) 0.0f else 1.0f).apply {
            duration = 100L
        }
        val barColorProperty = ObjectAnimator.ofInt(target, "barColor", bean.barColor,
            if (checked) bean.barCheckedColor else bean.barUnCheckedColor).apply {
            setEvaluator(ArgbEvaluator())
            duration = 450L
        }
        // The running set is cancelled so its animators stop writing the same target properties as
        // the new set.
        if (toggleAnimator?.isRunning == true) {
            toggleAnimator?.cancel()
        }
        toggleAnimator = AnimatorSet()
        toggleAnimator?.interpolator = interpolator
        // All five animators start together; the shrink animator's own startDelay still holds
        // inside the set.
        toggleAnimator?.play(scaleXEnlargeAnimator)?.with(scaleXShrinkAnimator)?.with(translationProperty)?.with(innerCircleAlphaProperty)?.with(barColorProperty)
        toggleAnimator?.start()
    }

    override fun onDraw(canvas: Canvas, checked: Boolean, isEnabled: Boolean, isRtl: Boolean, bean: NearSwitchPropertyBean) {
        // The outer rect must be set first, because setInnerCircleRectF insets from it.
        setOuterCircleRectF(checked, isRtl, bean)
        setInnerCircleRectF(bean)
        drawBar(canvas, checked, isEnabled, bean)
        drawOuterCircle(canvas, checked, isEnabled, bean)
        drawInnerCircle(canvas, checked, isEnabled, bean)
    }

    override fun onJumpDrawablesToCurrentState() {
        if (toggleAnimator != null) {
            // end() moves every child to its final value, so the view shows the settled state with
            // no motion.
            if (toggleAnimator!!.isStarted) {
                toggleAnimator?.end()
            }
        }
    }

    private fun setOuterCircleRectF(checked: Boolean, isRtl: Boolean, bean: NearSwitchPropertyBean) {
        val right: Float
        val left: Float
        // The thumb keeps the edge on the side it sits on and stretches away from it. For example,
        // with barWidth 40, circlePadding 2, padding 4 and circleTranslation equal to
        // defaultTranslation, right = 40 - 2 - 0 + 4 = 42; with outerCircleWidth 20 and
        // circleScaleX 1.3, left = 42 - 26 = 16.
        if (checked) {
            if (!isRtl) {
                right = bean.barWidth - bean.circlePadding - (bean.defaultTranslation - bean.circleTranslation) + bean.padding.toFloat()
                left = right - bean.outerCircleWidth * bean.circleScaleX
            } else {
                left = bean.circlePadding + bean.circleTranslation + bean.padding.toFloat()
                right = left + bean.outerCircleWidth * bean.circleScaleX
            }
        } else {
            if (isRtl) {
                right = bean.barWidth - bean.circlePadding - (bean.defaultTranslation - bean.circleTranslation) + bean.padding.toFloat()
                left = right - bean.outerCircleWidth * bean.circleScaleX
            } else {
                // The left edge is fixed here; with circlePadding 2, circleTranslation 0 and
                // padding 4, left = 6, and right = 26 at scale 1.0.
                left = bean.circlePadding + bean.circleTranslation + bean.padding.toFloat()
                right = left + bean.outerCircleWidth * bean.circleScaleX
            }
        }
        // Centers the thumb vertically on the bar; barHeight 24, outerCircleWidth 20 and padding 4
        // give top 6 and bottom 26.
        val top = (bean.barHeight - bean.outerCircleWidth) / 2f + bean.padding
        val bottom = top + bean.outerCircleWidth
        outerCircleRectF.set(left, top, right, bottom)
    }


    private fun drawBar(canvas: Canvas, checked: Boolean, isEnabled: Boolean, bean: NearSwitchPropertyBean) {
        canvas.save()
        barPaint.color = bean.barColor
        // When disabled, these colors replace the bean's bar color, including any animated value.
        if (!isEnabled) {
            barPaint.color = if (checked) bean.barCheckedDisabledColor else bean.barUncheckedDisabledColor
        }
        val cornerRadius = bean.barHeight / 2f
        // The float-coordinate drawRoundRect overload exists only from API 21, so older versions
        // allocate a RectF instead.
        if (Build.VERSION.SDK_INT >= 21) {
            canvas.drawRoundRect(
                    bean.padding.toFloat(),
                    bean.padding.toFloat(),
                    bean.barWidth + bean.padding.toFloat(),
                    bean.barHeight + bean.padding.toFloat(), cornerRadius,
                    cornerRadius, barPaint)
        } else {
            val barRect = RectF(bean.padding.toFloat(),
                    bean.padding.toFloat(),
                    bean.barWidth + bean.padding.toFloat(),
                    bean.barHeight + bean.padding.toFloat())
            canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint)
        }
        canvas.restore()
    }

    private fun drawInnerCircle(canvas: Canvas, checked: Boolean, isEnabled: Boolean, bean: NearSwitchPropertyBean) {
        canvas.save()
        // Scaling about the outer rect's center keeps both thumb shapes concentric at any
        // circleScale.
        canvas.scale(bean.circleScale, bean.circleScale, outerCircleRectF.centerX(), outerCircleRectF.centerY())
        val cornerRadius = bean.innerCircleWidth / 2f
        innerCirclePaint.color = bean.innerCircleColor
        if (!isEnabled) {
            innerCirclePaint.color = if (checked) bean.innerCircleCheckedDisabledColor else bean.innerCircleUncheckedDisabledColor
        }
        // This must come after the color is set, because setting a color also resets the paint's
        // alpha; innerCircleAlpha 0.5 gives 127.
        innerCirclePaint.alpha = (bean.innerCircleAlpha * 255).toInt()
        canvas.drawRoundRect(innerCircleRectF, cornerRadius, cornerRadius, innerCirclePaint)
        canvas.restore()
    }

    private fun setInnerCircleRectF(bean: NearSwitchPropertyBean) {
        // Insets by outerCircleStrokeWidth on every side; a 20-wide outer rect with a stroke of 2
        // gives a 16-wide inner rect.
        val left = outerCircleRectF.left + bean.outerCircleStrokeWidth
        val right = outerCircleRectF.right - bean.outerCircleStrokeWidth
        val top = outerCircleRectF.top + bean.outerCircleStrokeWidth
        val bottom = outerCircleRectF.bottom - bean.outerCircleStrokeWidth
        innerCircleRectF.set(left, top, right, bottom)
    }


    private fun drawOuterCircle(canvas: Canvas, checked: Boolean, isEnabled: Boolean, bean: NearSwitchPropertyBean) {
        canvas.save()
        canvas.scale(bean.circleScale, bean.circleScale, outerCircleRectF.centerX(), outerCircleRectF.centerY())
        val cornerRadius = bean.outerCircleWidth / 2f
        outerCirclePaint.color = bean.outerCircleColor
        if (!isEnabled) {
            outerCirclePaint.color = if (checked) bean.outerCircleCheckedDisabledColor else bean.outerCircleUncheckedDisabledColor
        }
        canvas.drawRoundRect(outerCircleRectF, cornerRadius, cornerRadius, outerCirclePaint)
        canvas.restore()
    }

    override fun getCircleRect(): RectF {
        // Returns the same instance that each onDraw overwrites, so a caller holding it sees later
        // layouts.
        return outerCircleRectF
    }

}
