/*
 * Draws and animates a switch: a rounded bar, an outer thumb, and an inner circle inset inside the
 * thumb, all sized from a shared NearSwitchPropertyBean. A state change either sets the bean
 * fields straight away (modifyWhenStateChanged, onMeasureInit) or animates them on the target view
 * through the named properties circleTranslation, innerCircleAlpha and circleScaleX. initAnimator
 * must run before animateWhenStateChanged, because the latter uses the lateinit scale animators
 * and interpolator. Each onDraw computes the outer rect, derives the inner rect from it, then
 * paints the bar, outer circle and inner circle in that order.
 */
package com.heytap.nearx.uikit.internal.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.view.View
import android.view.animation.Interpolator

import androidx.core.view.animation.PathInterpolatorCompat

class NearSwitchTheme3 : NearSwitchDelegate {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Recomputed on every draw and handed out by getCircleRect, so callers see the thumb bounds
     * from the latest draw.
     */
    private val outerCircleRectF = RectF()
    private val innerCircleRectF = RectF()

    /**
     * Keeps the last set so that a new toggle can cancel it and onJumpDrawablesToCurrentState can
     * end it.
     */
    private var toggleAnimator: AnimatorSet? = null
    private lateinit var scaleXEnlargeAnimator: Animator
    private lateinit var scaleXShrinkAnimator: Animator
    private lateinit var interpolator: Interpolator

    override fun modifyWhenStateChanged(isChecked: Boolean, bean: NearSwitchPropertyBean) {
        // Unlike onMeasureInit, this picks the translation without regard to layout direction.
        bean.circleTranslation = if (isChecked) bean.defaultTranslation else 0
        bean.innerCircleAlpha = if (isChecked) 0f else 1f
        bean.barColor = if (isChecked) bean.barCheckedColor else bean.barUnCheckedColor
    }

    override fun <T : View> animateWhenStateChanged(target: T, isChecked: Boolean, isRtl: Boolean, bean: NearSwitchPropertyBean) {
        // In RTL a checked switch moves the thumb to translation 0 and an unchecked one to
        // defaultTranslation; LTR is the mirror. With defaultTranslation 32, checking in LTR
        // animates toward 32.
        val switchOnValue = when (isRtl) {
            true -> {
                if (isChecked) {
                    0
                } else {
                    bean.defaultTranslation
                }
            }
            false -> {
                if (isChecked) {
                    bean.defaultTranslation
                } else {
                    0
                }
            }
        }

        // Starting from the bean's current value lets an interrupted toggle continue from where
        // the thumb is instead of jumping.
        val translationAnimator = ObjectAnimator.ofInt(target, "circleTranslation", bean.circleTranslation, switchOnValue)
        translationAnimator.duration = 383L

        // The inner circle fades out on check and back in on uncheck, finishing in 100 ms while
        // the thumb travels for 383 ms.
        val alphaInnerAnimatorValue = if (isChecked) 0f else 1f
        val innerCircleAlphaAnimator = ObjectAnimator.ofFloat(target, "innerCircleAlpha", bean.innerCircleAlpha, alphaInnerAnimatorValue)
        innerCircleAlphaAnimator.duration = 100L

        // The bar color changes at once; it is not part of the animation.
        bean.barColor = if (isChecked) bean.barCheckedColor else bean.barUnCheckedColor

        // Cancelling first stops two sets from driving the same properties, since the scale
        // animators are shared and reused in the new set.
        toggleAnimator?.let {
            if (it.isRunning) {
                toggleAnimator?.cancel()
            }
        }

        // All four start together. Shrink waits out its 133 ms start delay, so enlarge (133 ms)
        // plus shrink (250 ms) adds up to the 383 ms translation.
        toggleAnimator = AnimatorSet()
        toggleAnimator?.interpolator = interpolator
        toggleAnimator?.play(scaleXEnlargeAnimator)
            ?.with(scaleXShrinkAnimator)
            ?.with(translationAnimator)
            ?.with(innerCircleAlphaAnimator)
        toggleAnimator?.start()
    }

    override fun <T : View> initAnimator(target: T) {
        initToggleAnimator(target)
    }

    private fun <T : View> initToggleAnimator(target: T) {
        // Set on the AnimatorSet, this curve applies to each child animation.
        interpolator = PathInterpolatorCompat.create(0.3f, 0f, 0.1f, 1f)
        // Stretches the thumb to 1.3 times its width and back; setOuterCircleRectF multiplies
        // outerCircleWidth by circleScaleX.
        scaleXEnlargeAnimator = ObjectAnimator.ofFloat(target, "circleScaleX", 1f, 1.3f)
        scaleXEnlargeAnimator.duration = 133L
        scaleXShrinkAnimator = ObjectAnimator.ofFloat(target, "circleScaleX", 1.3f, 1f)
        scaleXShrinkAnimator.startDelay = 133L
        scaleXShrinkAnimator.duration = 250L
    }

    override fun initPaint() {
        // Nothing to set up: the paints are built in their initializers and get their colors on
        // each draw.
        return
    }

    override fun onDraw(canvas: Canvas, isChecked: Boolean, isEnabled: Boolean, isRtl: Boolean, bean: NearSwitchPropertyBean) {
        // The outer rect must come first, because setInnerCircleRectF insets from it.
        setOuterCircleRectF(isChecked, isRtl, bean)
        setInnerCircleRectF(bean)
        drawBar(canvas, isChecked, isEnabled, bean)
        drawOuterCircle(canvas, isChecked, isEnabled, bean)
        drawInnerCircle(canvas, isChecked, isEnabled, bean)
    }

    override fun onJumpDrawablesToCurrentState() {
        // end() rather than cancel(), so each property lands on its final value.
        if (toggleAnimator?.isStarted == true) {
            toggleAnimator?.end()
        }
    }

    private fun drawBar(canvas: Canvas, isChecked: Boolean, isEnabled: Boolean, bean: NearSwitchPropertyBean) {
        canvas.save()
        barPaint.color = bean.barColor
        if (!isEnabled) {
            barPaint.color = if (isChecked) bean.barCheckedDisabledColor else bean.barUncheckedDisabledColor
        }
        // A radius of half the bar height gives fully rounded ends.
        val rectRs = bean.barHeight / 2.0f
        // The coordinate overload needs API 21; older versions allocate a RectF on each draw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(
                bean.padding.toFloat(), bean.padding.toFloat(),
                bean.barWidth + bean.padding.toFloat(),
                bean.barHeight + bean.padding.toFloat(),
                rectRs, rectRs, barPaint
            )
        } else {
            val rectF = RectF(
                bean.padding.toFloat(), bean.padding.toFloat(),
                bean.barWidth + bean.padding.toFloat(),
                bean.barHeight + bean.padding.toFloat()
            )
            canvas.drawRoundRect(rectF, rectRs, rectRs, barPaint)
        }
        canvas.restore()
    }

    private fun drawOuterCircle(canvas: Canvas, isChecked: Boolean, isEnabled: Boolean, bean: NearSwitchPropertyBean) {
        canvas.save()
        // circleScale scales uniformly about the thumb center, separately from circleScaleX, which
        // widens the rect.
        canvas.scale(bean.circleScale, bean.circleScale, outerCircleRectF.centerX(), outerCircleRectF.centerY())
        outerCirclePaint.color = bean.outerCircleColor
        if (!isEnabled) {
            outerCirclePaint.color = if (isChecked) bean.outerCircleCheckedDisabledColor else bean.outerCircleUncheckedDisabledColor
        }
        // The radius uses the unscaled width, so a stretched thumb becomes a pill: width 20 at
        // scaleX 1.3 gives a rect 26 wide with radius 10.
        val rectRs = bean.outerCircleWidth / 2.0f
        canvas.drawRoundRect(outerCircleRectF, rectRs, rectRs, outerCirclePaint)
        canvas.restore()
    }

    private fun setOuterCircleRectF(isChecked: Boolean, isRtl: Boolean, bean: NearSwitchPropertyBean) {
        val right: Float
        val left: Float

        // Checked LTR and unchecked RTL anchor the right edge, so the stretch grows leftward. With
        // barWidth 60, circlePadding 4, padding 2, defaultTranslation 32, translation 32 and width
        // 20, right = 60-4-0+2 = 58 and left = 38. Unchecked LTR at translation 0 gives left 6 and
        // right 26, which matches the right-anchored formula at translation 0.
        if (isChecked) {
            if (!isRtl) {
                right = (bean.barWidth - bean.circlePadding - (bean.defaultTranslation - bean.circleTranslation)) + bean.padding.toFloat()
                left = right - bean.outerCircleWidth * bean.circleScaleX
            } else {
                left = bean.circleTranslation + bean.circlePadding + bean.padding.toFloat()
                right = left + bean.outerCircleWidth * bean.circleScaleX
            }
        } else {
            if (isRtl) {
                right = (bean.barWidth - bean.circlePadding - (bean.defaultTranslation - bean.circleTranslation)) + bean.padding.toFloat()
                left = right - bean.outerCircleWidth * bean.circleScaleX
            } else {
                left = bean.circleTranslation + bean.circlePadding + bean.padding.toFloat()
                right = left + bean.outerCircleWidth * bean.circleScaleX
            }
        }
        // Centers the thumb vertically in the bar, shifted by the padding.
        val top = (bean.barHeight - bean.outerCircleWidth) / 2.0f + bean.padding
        val bottom = top + bean.outerCircleWidth
        outerCircleRectF.set(left, top, right, bottom)
    }

    private fun drawInnerCircle(canvas: Canvas, isChecked: Boolean, isEnabled: Boolean, bean: NearSwitchPropertyBean) {
        canvas.save()
        canvas.scale(bean.circleScale, bean.circleScale, outerCircleRectF.centerX(), outerCircleRectF.centerY())
        val rectRs = bean.innerCircleWidth / 2.0f
        innerCirclePaint.color = bean.innerCircleColor
        if (!isEnabled) {
            innerCirclePaint.color = if (isChecked) bean.innerCircleCheckedDisabledColor else bean.innerCircleUncheckedDisabledColor
        }
        // Maps alpha 0..1 to 0..255, replacing the alpha of the color set above.
        innerCirclePaint.alpha = (bean.innerCircleAlpha * 255).toInt()
        canvas.drawRoundRect(innerCircleRectF, rectRs, rectRs, innerCirclePaint)
        canvas.restore()
    }

    /**
     * Returns the live instance, which changes on the next draw.
     */
    override fun getCircleRect(): RectF {
        return outerCircleRectF
    }

    private fun setInnerCircleRectF(bean: NearSwitchPropertyBean) {
        // Insets by the stroke width on each side: an outer rect 20 wide with stroke 3 gives an
        // inner rect 14 wide.
        val left = outerCircleRectF.left + bean.outerCircleStrokeWidth
        val right = outerCircleRectF.right - bean.outerCircleStrokeWidth
        val top = outerCircleRectF.top + bean.outerCircleStrokeWidth
        val bottom = outerCircleRectF.bottom - bean.outerCircleStrokeWidth
        innerCircleRectF.set(left, top, right, bottom)
    }

    override fun onMeasureInit(isChecked: Boolean, isRtl: Boolean, bean: NearSwitchPropertyBean) {
        // Uses the same direction mapping as animateWhenStateChanged, so the first layout matches
        // where animations end.
        if (isRtl) {
            bean.circleTranslation = if (isChecked) 0 else bean.defaultTranslation
        } else {
            bean.circleTranslation = if (isChecked) bean.defaultTranslation else 0
        }
        bean.innerCircleAlpha = if (isChecked) 0f else 1f
        bean.barColor = if (isChecked) bean.barCheckedColor else bean.barUnCheckedColor
    }
}
